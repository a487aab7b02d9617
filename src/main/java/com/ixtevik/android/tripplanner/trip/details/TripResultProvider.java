/*
 * Supplies a LocationPermissionChecker from TripModule.provideLocationPermissionChecker, which
 * takes no inputs; get delegates to the static provideValue, which turns a null result into a
 * NullPointerException.
 */
package com.ixtevik.android.tripplanner.trip.details;

import com.ixtevik.android.tripplanner.tripresult.LocationPermissionChecker;

public final class TripResultProvider implements dagger.internal.Factory {
  private TripModule module;

  public TripResultProvider(TripModule module) {
    this.module = module;
  }


  public LocationPermissionChecker get() {
    return provideValue(module);
  }

  public static LocationPermissionChecker provideValue(TripModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideLocationPermissionChecker(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
