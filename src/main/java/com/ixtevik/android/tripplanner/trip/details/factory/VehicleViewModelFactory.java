/*
 * Dagger factory that constructs a fresh VehicleViewModel on each get() call, using the Context
 * the injected provider returns at that moment.
 */
package com.ixtevik.android.tripplanner.trip.details.factory;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VehicleViewModelFactory implements Factory<VehicleViewModel> {
  /**
   * The provider itself is kept, not a Context, so every VehicleViewModel gets whatever Context is
   * current when it is built.
   */
  private final Provider<Context> contextProvider;

  public VehicleViewModelFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VehicleViewModel get() {
    return new VehicleViewModel(contextProvider.get());
  }

  public static VehicleViewModelFactory create(Provider<Context> contextProvider) {
    return new VehicleViewModelFactory(contextProvider);
  }
}
