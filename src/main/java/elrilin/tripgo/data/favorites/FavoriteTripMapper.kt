/*
 * Converts between domain models and Room rows; a trip's waypoints leave the trip entity and must
 * be passed back in when rebuilding it.
 */
package elrilin.tripgo.data.favorites

import elrilin.tripgo.favorites.FavoriteTrip
import elrilin.tripgo.waypoint.Waypoint

/*
 * Here we convert between model and entity
 */

internal fun FavoriteTrip.toFavoriteTripEntity() =
    FavoriteTripEntity(uuid, fromAddress, toAddress, order, tripGroupId)

internal fun FavoriteTripEntity.toFavoriteTrip(waypoints: List<Waypoint>) =
    FavoriteTrip(uuid, fromAddress, toAddress, waypoints, order, tripGroupId)

internal fun WaypointEntity.toWaypoint() =
    Waypoint(lat, lng, mode, modeTitle)

/**
 * tripId links the row to its trip, and order keeps its list position.
 */
internal fun Waypoint.toWaypointEntity(tripId: String, order: Int) =
    WaypointEntity(lat, lng, mode, modeTitle, order, tripId)
