/*
 * Takes one snapshot of the favourites and one of the routing preferences, each through first(),
 * so later changes to either do not restart the routing. The route call runs only after the
 * favourite is found. The save and the favourite update then run in that order before the group is
 * emitted.
 */
package elrilin.tripgo.trips

import rx.Observable
import elrilin.tripgo.favorites.FavoriteTripRepository
import elrilin.tripgo.settings.PreferenceSource
import elrilin.tripgo.waypoint.WaypointRouter
import elrilin.tripkit.routing.TripGroup

/**
 * Opens a favourite trip: routes its waypoints again from now, keeps the group in the route store
 * under the favourite's id and records the group on the favourite.
 */
open class TripSelectionRepository(
    private val waypointRouter: WaypointRouter,
    private val favoriteTripRepository: FavoriteTripRepository,
    private val tripGroupRepository: TripGroupRepository,
    private val preferenceSource: PreferenceSource
) {

    /**
     * Fails with NoSuchElementException when no favourite has the id. If the save or the update
     * fails, it fails without emitting, since andThen continues only on completion.
     */
    open fun routeFavoriteTrip(favoriteTripId: String): Observable<TripGroup> =
        favoriteTripRepository.getFavorites().first()
            .map { favorites -> favorites.first { it.uuid == favoriteTripId } }
            .flatMap { favorite ->
                preferenceSource.observePreference().first()
                    .flatMap { config -> waypointRouter.route(config, favorite.waypoints) }
                    .flatMap { group ->
                        tripGroupRepository.saveTripGroup(favoriteTripId, listOf(group))
                            .andThen(favoriteTripRepository.update(favorite.copy(tripGroupId = group.uuid())))
                            .andThen(Observable.just(group))
                    }
            }
}
