/*
 * Dagger factory that makes a new DataProviderItemViewModel on every get; the factory holds no
 * state, so create returns one shared instance.
 */
package com.ixtevik.android.tripplanner.creditsources;

import dagger.internal.Factory;

public final class CreditSourceFactory implements Factory<DataProviderItemViewModel> {
  private static final CreditSourceFactory INSTANCE = new CreditSourceFactory();

  @Override
  public DataProviderItemViewModel get() {
    return new DataProviderItemViewModel();
  }

  public static CreditSourceFactory create() {
    return INSTANCE;
  }
}
