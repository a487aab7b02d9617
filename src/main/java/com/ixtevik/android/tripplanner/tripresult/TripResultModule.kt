/*
 * Dagger module that supplies the trip result screen's adapter, view model and sort-order
 * preferences. The module is built with an activity context, which only the adapter uses; the
 * other providers take Context from the graph. None of the providers is scoped, so every injection
 * creates a fresh instance.
 */
package com.ixtevik.android.tripplanner.tripresult

import android.content.Context
import android.content.SharedPreferences
import com.ixtevik.android.tripplanner.events.TripGoEventDispatcher
import com.ixtevik.android.tripplanner.routing.RoutePlanner
import com.elrilin.android.tripgo.deeplink.DepartureLabelFormatter
import com.elrilin.android.tripgo.deeplink.TimeTagRefresher
import dagger.Lazy
import dagger.Module
import dagger.Provides
import elrilin.tripgo.onboarding2.EventTracker
import elrilin.tripgo.settings.LastCameraRegionProvider
import elrilin.tripgo.scheduling.SchedulerProvider
import elrilin.tripgo.trips.ExcludedStopsStore
import elrilin.tripgo.w.Clock

@Module
class TripResultModule(private val activityContext: Context) {

  /**
   * The adapter starts with no items.
   */
  @Provides
  fun provideTripResultPresenter(eventTracker: EventTracker) : TripResultAdapter {
    return TripResultAdapter(activityContext, emptyList(), eventTracker)
  }

  /**
   * In a graph that includes this module, the SharedPreferences argument is supplied by
   * provideSortOrderPreferences below, so the view model uses the SortOrder file. The region
   * provider arrives as Lazy and is not created until first requested.
   */
  @Provides
  fun provideTripResultInteractor(context: Context,
                                  prefs: SharedPreferences,
                                  timeTagValidator: TimeTagRefresher,
                                  timeTagFormatter: DepartureLabelFormatter,
                                  getLeastRecentlyUsedRegionLazy: Lazy<LastCameraRegionProvider>,
                                  excludedStopsRepository: ExcludedStopsStore,
                                  performRoutingAgain: RoutePlanner,
                                  getNow: Clock,
                                  schedulerFactory: SchedulerProvider,
                                  tripGoEventDispatcher: TripGoEventDispatcher,
                                  eventTracker: EventTracker): TripResultViewModel2 {
    // Arguments are passed by position, so their order follows the view model's constructor rather
    // than the parameter list above.
    return TripResultViewModel2(context,
        prefs,
        timeTagValidator,
        timeTagFormatter,
        getLeastRecentlyUsedRegionLazy,
        performRoutingAgain,
        excludedStopsRepository,
        getNow,
        schedulerFactory,
        tripGoEventDispatcher,
        eventTracker)
  }

  /**
   * Opens a private file named SortOrder; the platform returns the same preferences object for
   * that name on each call.
   */
  @Provides
  fun provideSortOrderPreferences(context: Context): SharedPreferences {
    return context.getSharedPreferences("SortOrder", Context.MODE_PRIVATE)
  }

}
