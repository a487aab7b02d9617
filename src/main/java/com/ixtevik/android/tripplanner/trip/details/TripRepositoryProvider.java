/*
 * Supplies an ArrowInfoWindowAdapter from TripModule.provideArrowInfoWindowAdapter, which takes no
 * inputs; get delegates to the static provideValue, which turns a null result into a
 * NullPointerException.
 */
package com.ixtevik.android.tripplanner.trip.details;

import com.ixtevik.android.tripplanner.adapter.ArrowInfoWindowAdapter;

public final class TripRepositoryProvider implements dagger.internal.Factory {
  private TripModule module;

  public TripRepositoryProvider(TripModule module) {
    this.module = module;
  }

  public ArrowInfoWindowAdapter get() {
    return provideValue(module);
  }

  public static ArrowInfoWindowAdapter provideValue(TripModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideArrowInfoWindowAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
