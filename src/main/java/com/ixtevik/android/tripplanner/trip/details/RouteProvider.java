/*
 * Supplies SegmentCameraPositions built by TripModule from a DisplayTripProvider. get fetches the
 * dependency from its provider on every call and hands both values to provideValue. provideValue
 * is static and can also be called directly with the values. A null result from the module throws
 * instead of being passed on.
 */
package com.ixtevik.android.tripplanner.trip.details;

import elrilin.tripgo.trips.DisplayTripProvider;
import elrilin.tripgo.trips.SegmentCameraPositions;

public final class RouteProvider implements dagger.internal.Factory {
  private final TripModule module;

  private final javax.inject.Provider<DisplayTripProvider> dependencyProvider;

  public RouteProvider(TripModule module, javax.inject.Provider<DisplayTripProvider> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  public SegmentCameraPositions get() {
    return provideValue(module, dependencyProvider.get());
  }

  /**
   * Only wraps the constructor.
   */
  public static RouteProvider create(
      TripModule module, javax.inject.Provider<DisplayTripProvider> dependencyProvider) {
    return new RouteProvider(module, dependencyProvider);
  }

  public static SegmentCameraPositions provideValue(
      TripModule instance, DisplayTripProvider dependency) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideSegmentCameraPositions(dependency), "Cannot return null from a non-@Nullable @Provides method");
  }
}
