package com.ixtevik.android.tripplanner.trip.details;

import elrilin.tripgo.trips.SelectedTripGroupHolder;
import elrilin.tripgo.trips.TripGroupRepository;

/**
 * Supplies the module's SelectedTripGroupHolder, built around a TripGroupRepository.
 */
public final class TripInteractorProvider implements dagger.a.c_2 {
  private final TripModule module;

  private final javax.a.a_2<TripGroupRepository> pointProvider;

  public TripInteractorProvider(
      TripModule module, javax.a.a_2<TripGroupRepository> pointProvider) {
    this.module = module;
    this.pointProvider = pointProvider;
  }

  @Override
  public Object b() {
    return get();
  }

  public SelectedTripGroupHolder get() {
    // The repository is obtained on each call, so whether holders share one depends on its
    // provider.
    return provideValue(module, pointProvider.b());
  }

  public static TripInteractorProvider create(
      TripModule module, javax.a.a_2<TripGroupRepository> pointProvider) {
    return new TripInteractorProvider(module, pointProvider);
  }

  public static SelectedTripGroupHolder provideValue(
      TripModule instance, TripGroupRepository point) {
    return dagger.a.g.a(instance.provideSelectedTripGroupHolder(point), "Cannot return null from a non-@Nullable @Provides method");
  }
}
