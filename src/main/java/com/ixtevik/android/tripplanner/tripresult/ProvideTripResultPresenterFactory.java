/*
 * Supplies a TripResultAdapter to Dagger. Each get call takes an EventTracker from its provider
 * and passes it to TripResultModule.provideTripResultPresenter, caching nothing, so every call may
 * yield a new adapter.
 */
package com.ixtevik.android.tripplanner.tripresult;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import elrilin.tripgo.onboarding2.EventTracker;

public final class ProvideTripResultPresenterFactory implements Factory<TripResultAdapter> {
  private TripResultModule module;

  private Provider<EventTracker> routingServiceProvider;

  public ProvideTripResultPresenterFactory(
      TripResultModule module, Provider<EventTracker> routingServiceProvider) {
    this.module = module;
    this.routingServiceProvider = routingServiceProvider;
  }

  @Override
  public TripResultAdapter get() {
    return ProvideTripResultPresenterFactory.provideTripResultPresenter(module, routingServiceProvider.get());
  }

  public static TripResultAdapter provideTripResultPresenter(
      TripResultModule module, EventTracker routingService) {
    // A null adapter from the module throws a NullPointerException with this message rather than
    // reaching the injection site.
    return Preconditions.checkNotNull(
        module.provideTripResultPresenter(routingService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
