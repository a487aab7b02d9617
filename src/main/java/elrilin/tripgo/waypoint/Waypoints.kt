package elrilin.tripgo.waypoint

import elrilin.tripkit.routing.Segment
import elrilin.tripkit.routing.SegmentType
import elrilin.tripkit.routing.Trip

/**
 * Gets the waypoints within a trip. Pay attention to the last waypoint, its the only one with [Waypoint.mode] == null
 */
fun Trip.toWaypoints(): List<Waypoint> {
    // Stationary, departure and arrival segments are skipped, so each remaining segment
    // contributes its start point.
    val waypoints = this.segments.filter { !listOf(SegmentType.STATIONARY,
        SegmentType.DEPARTURE, SegmentType.ARRIVAL).contains(it.type) }
        .map {
            // Throws if the segment has no modeInfo or modeIdentifier, because of the non-null
            // assertions.
            val (mode, modeTitle) = it.modeForWaypoint()
            Waypoint(it.from.lat, it.from.lon, mode, modeTitle)
        }
    // The trip must have at least one segment, or last() throws; its end becomes the final,
    // mode-less waypoint.
    val lastSegment = segments.last()
    return waypoints + Waypoint(lastSegment.to.lat, lastSegment.to.lon, null, null)
}

// Both branches yield the mode identifier together with the mode's alternative text.
fun Segment.modeForWaypoint(): Pair<String, String?> {
    return if (modeInfo!!.modeCompat.isAlternative()) {
        Pair(modeIdentifier!!, modeInfo!!.alternativeText)
    } else {
        Pair(modeIdentifier!!, modeInfo!!.alternativeText)
    }
}
