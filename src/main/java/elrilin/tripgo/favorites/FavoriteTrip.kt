/*
 * Stores a saved trip. order is mutable and defaults to 0, and tripGroupId defaults to null.
 */
package elrilin.tripgo.favorites

import elrilin.tripgo.waypoint.Waypoint

data class FavoriteTrip(
    val uuid: String,
    val fromAddress: String?,
    val toAddress: String?,
    val waypoints: List<Waypoint>,
    var order: Int = 0,
    val tripGroupId: String? = null
)
