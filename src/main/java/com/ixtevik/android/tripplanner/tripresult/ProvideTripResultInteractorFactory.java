/*
 * Builds a TripResultViewModel2 for Dagger from a TripResultModule and eleven injected providers.
 * get resolves ten of them at once and wraps the LastCameraRegionProvider one in a lazy handle. It
 * passes everything in a fixed order to the static provideTripResultInteractor, which calls the
 * module and rejects a null result. Nothing is cached here, so each get call queries every eager
 * provider again and yields whatever the module returns.
 */
package com.ixtevik.android.tripplanner.tripresult;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixtevik.android.tripplanner.events.TripGoEventDispatcher;
import com.ixtevik.android.tripplanner.routing.RoutePlanner;
import com.elrilin.android.tripgo.deeplink.DepartureLabelFormatter;
import com.elrilin.android.tripgo.deeplink.TimeTagRefresher;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import elrilin.tripgo.onboarding2.EventTracker;
import elrilin.tripgo.scheduling.SchedulerProvider;
import elrilin.tripgo.settings.LastCameraRegionProvider;
import elrilin.tripgo.w.Clock;
import elrilin.tripgo.trips.ExcludedStopsStore;

public final class ProvideTripResultInteractorFactory implements Factory<TripResultViewModel2> {
  private TripResultModule module;

  private Provider<Context> contextProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<TimeTagRefresher> requestProvider;

  private Provider<DepartureLabelFormatter> responseProvider;

  private Provider<LastCameraRegionProvider> settingsProvider;

  private Provider<ExcludedStopsStore> regionProvider;

  private Provider<RoutePlanner> preferencesHelperProvider;

  private Provider<Clock> syncProvider;

  private Provider<SchedulerProvider> dataProvider;

  private Provider<TripGoEventDispatcher> trackerProvider;

  private Provider<EventTracker> storeProvider;

  /**
   * Only stores the providers; none is queried until get runs, so building this factory creates
   * none of the dependencies.
   */
  public ProvideTripResultInteractorFactory(
      TripResultModule module,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<TimeTagRefresher> requestProvider,
      Provider<DepartureLabelFormatter> responseProvider,
      Provider<LastCameraRegionProvider> settingsProvider,
      Provider<ExcludedStopsStore> regionProvider,
      Provider<RoutePlanner> preferencesHelperProvider,
      Provider<Clock> syncProvider,
      Provider<SchedulerProvider> dataProvider,
      Provider<TripGoEventDispatcher> trackerProvider,
      Provider<EventTracker> storeProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.requestProvider = requestProvider;
    this.responseProvider = responseProvider;
    this.settingsProvider = settingsProvider;
    this.regionProvider = regionProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.syncProvider = syncProvider;
    this.dataProvider = dataProvider;
    this.trackerProvider = trackerProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public TripResultViewModel2 get() {
    // DoubleCheck.lazy defers settingsProvider.get until the view model first calls get on the
    // handle, then returns that same instance on every later call through it. Each factory get
    // makes a fresh handle.
    return ProvideTripResultInteractorFactory.provideTripResultInteractor(
        module,
        contextProvider.get(),
        sharedPreferencesProvider.get(),
        requestProvider.get(),
        responseProvider.get(),
        DoubleCheck.lazy(settingsProvider),
        regionProvider.get(),
        preferencesHelperProvider.get(),
        syncProvider.get(),
        dataProvider.get(),
        trackerProvider.get(),
        storeProvider.get());
  }

  /**
   * Lets generated component code build the view model from already resolved values without going
   * through the providers; the Lazy parameter is passed on unresolved.
   */
  public static TripResultViewModel2 provideTripResultInteractor(
      TripResultModule module,
      Context context,
      SharedPreferences sharedPreferences,
      TimeTagRefresher request,
      DepartureLabelFormatter response,
      Lazy<LastCameraRegionProvider> settings,
      ExcludedStopsStore region,
      RoutePlanner preferencesHelper,
      Clock sync,
      SchedulerProvider data,
      TripGoEventDispatcher tracker,
      EventTracker store) {
    // The module's result is returned unchanged unless it is null, in which case checkNotNull
    // throws a NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.provideTripResultInteractor(
            context,
            sharedPreferences,
            request,
            response,
            settings,
            region,
            preferencesHelper,
            sync,
            data,
            tracker,
            store),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
