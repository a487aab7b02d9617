/*
 * Supplies the TripGroupSelectionStore from TripModule.provideTripGroupSelectionStore, which takes
 * no arguments. get delegates to the static provideValue, and create only wraps the constructor. A
 * null result throws a NullPointerException with the fixed message.
 */
package com.ixtevik.android.tripplanner.trip.details;

import elrilin.tripgo.trips.TripGroupSelectionStore;

public final class TripDetailsProviderD implements dagger.internal.Factory {
  private final TripModule module;

  public TripDetailsProviderD(TripModule module) {
    this.module = module;
  }

  public TripGroupSelectionStore get() {
    return provideValue(module);
  }

  public static TripDetailsProviderD create(TripModule module) {
    return new TripDetailsProviderD(module);
  }

  public static TripGroupSelectionStore provideValue(TripModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideTripGroupSelectionStore(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
