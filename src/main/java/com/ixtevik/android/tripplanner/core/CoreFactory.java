/*
 * Dagger factory that makes a new RxSchedulerProvider on each get; create returns one shared
 * factory instance.
 */
package com.ixtevik.android.tripplanner.core;

import dagger.internal.Factory;

public final class CoreFactory implements Factory<RxSchedulerProvider> {
  private static final CoreFactory INSTANCE = new CoreFactory();

  @Override
  public RxSchedulerProvider get() {
    return new RxSchedulerProvider();
  }

  public static CoreFactory create() {
    return INSTANCE;
  }
}
