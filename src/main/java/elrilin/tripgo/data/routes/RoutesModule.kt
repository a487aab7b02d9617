/*
 * Builds the routing dependencies: a RoutePersistence as the trip group repository, and an
 * in-memory excluded stops store.
 */
package elrilin.tripgo.data.routes

import com.elrilin.routepersistence.RouteDatabase
import com.elrilin.routepersistence.RoutePersistence
import elrilin.tripgo.trips.ExcludedStopsStore
import elrilin.tripgo.trips.ModeVisibilityChanges
import elrilin.tripgo.trips.TripGroupRepository
import elrilin.tripgo.w.Clock

class RoutesModule {

  /**
   * Each call builds a new RoutePersistence over the given database, clock and visibility changes.
   */
  fun createRoutePersistence(routeDatabase: RouteDatabase, clock: Clock, modeVisibilityChanges: ModeVisibilityChanges): TripGroupRepository =
      RoutePersistence(routeDatabase, clock, modeVisibilityChanges)

  /**
   * Each call gives a new store, so the component keeps one for the app.
   */
  fun createRouteRepository(): ExcludedStopsStore = ExcludedStopsRepository()
}
