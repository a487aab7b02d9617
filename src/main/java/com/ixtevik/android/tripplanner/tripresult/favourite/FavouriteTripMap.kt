/*
 * Converts a routing Trip into a FavoriteTrip keyed by its uuid, with origin and destination
 * display names and its waypoints; throws if the trip has no destination.
 */
package com.ixtevik.android.tripplanner.tripresult.favourite

import elrilin.tripgo.favorites.FavoriteTrip
import elrilin.tripgo.waypoint.toWaypoints
import elrilin.tripkit.routing.Trip

fun Trip.toFavoriteTrip(): FavoriteTrip {
    return FavoriteTrip(this.uuid(),
            this.from.displayName,
            to!!.displayName,
            this.toWaypoints(),
            tripGroupId = null)
}
