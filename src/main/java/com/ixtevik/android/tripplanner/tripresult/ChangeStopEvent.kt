/*
 * Describes a request to change a trip segment's stop, carrying the chosen service stop and
 * whether it is where the rider gets off or gets on.
 */
package com.ixtevik.android.tripplanner.tripresult

import elrilin.tripgo.trips.ServiceStop
import elrilin.tripkit.routing.Segment
import elrilin.tripkit.routing.Trip

data class ChangeStopEvent(
    val trip: Trip,
    val segment: Segment,
    val stop: ServiceStop,
    val type: StopChangeType
) {
    enum class StopChangeType {
        GetOff,
        GetOn
    }
}
