/*
 * Dagger factory that constructs a fresh WheelchairViewModel on each get() call, passing in the
 * Context the injected provider returns at that point.
 */
package com.ixtevik.android.tripplanner.trip.details.factory;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class WheelchairViewModelFactory implements Factory<WheelchairViewModel> {
  /**
   * The provider itself is stored rather than a Context, so each view model receives the Context
   * that is current at its creation.
   */
  private final Provider<Context> contextProvider;

  public WheelchairViewModelFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WheelchairViewModel get() {
    return new WheelchairViewModel(contextProvider.get());
  }

  public static WheelchairViewModelFactory create(Provider<Context> contextProvider) {
    return new WheelchairViewModelFactory(contextProvider);
  }
}
