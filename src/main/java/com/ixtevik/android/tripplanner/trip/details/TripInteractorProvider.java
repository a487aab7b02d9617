/*
 * Supplies a SelectedTripGroupHolder that TripModule builds from a TripGroupRepository. get pulls
 * the repository from pointProvider on every call and passes it with the module to provideValue,
 * which throws a NullPointerException on a null result.
 */
package com.ixtevik.android.tripplanner.trip.details;

import elrilin.tripgo.trips.SelectedTripGroupHolder;
import elrilin.tripgo.trips.TripGroupRepository;

public final class TripInteractorProvider implements dagger.internal.Factory {
  private final TripModule module;

  private final javax.inject.Provider<TripGroupRepository> pointProvider;

  public TripInteractorProvider(
      TripModule module, javax.inject.Provider<TripGroupRepository> pointProvider) {
    this.module = module;
    this.pointProvider = pointProvider;
  }

  public SelectedTripGroupHolder get() {
    return provideValue(module, pointProvider.get());
  }

  public static TripInteractorProvider create(
      TripModule module, javax.inject.Provider<TripGroupRepository> pointProvider) {
    return new TripInteractorProvider(module, pointProvider);
  }

  /**
   * Static, so it can be called with a repository already in hand, bypassing the provider.
   */
  public static SelectedTripGroupHolder provideValue(
      TripModule instance, TripGroupRepository point) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideSelectedTripGroupHolder(point), "Cannot return null from a non-@Nullable @Provides method");
  }
}
