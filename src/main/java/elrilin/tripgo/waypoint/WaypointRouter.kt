/*
 * Contract for routing a waypoint list into trip groups using config settings.
 */
package elrilin.tripgo.waypoint

import rx.Observable

import elrilin.tripgo.settings.ConfigSettings
import elrilin.tripkit.routing.TripGroup

interface WaypointRouter {
    fun route(configSettings: ConfigSettings, waypoints: List<Waypoint>): Observable<TripGroup>
}
