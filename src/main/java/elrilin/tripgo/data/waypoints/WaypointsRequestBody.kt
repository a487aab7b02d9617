package elrilin.tripgo.data.waypoints

import elrilin.tripgo.data.agenda.ConfigDto
import elrilin.tripgo.waypoint.Waypoint

/**
 * Request object with the different waypoints to transform into valid [TripGroup]
 */
class WaypointsRequestBody(
    val config: ConfigDto,
    val waypoints: Array<Waypoint>
)
