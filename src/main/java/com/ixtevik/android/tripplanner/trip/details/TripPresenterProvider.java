/*
 * Supplies an AlertInfoWindowAdapter from TripModule.provideAlertInfoWindowAdapter, which takes no
 * inputs; get delegates to the static provideValue, which turns a null result into a
 * NullPointerException.
 */
package com.ixtevik.android.tripplanner.trip.details;

import com.ixtevik.android.tripplanner.adapter.AlertInfoWindowAdapter;

public final class TripPresenterProvider implements dagger.internal.Factory {
  private TripModule module;

  public TripPresenterProvider(TripModule module) {
    this.module = module;
  }

  public AlertInfoWindowAdapter get() {
    return provideValue(module);
  }

  public static AlertInfoWindowAdapter provideValue(TripModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideAlertInfoWindowAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
