/*
 * Turns segments into the map points to frame: the from and single locations of each segment
 * visible on the map, plus the position of any located real-time vehicle.
 */
package elrilin.tripgo.trips

import com.elrilin.android.common.model.Location
import elrilin.tripgo.location.GeoPoint
import elrilin.tripkit.routing.Segment

fun List<Segment>.getVisibleGeoPointsOnMap(): List<GeoPoint> {
    // Segments with a located real-time vehicle also contribute the vehicle's position
    val adapter: (Segment) -> List<Location?> = { segment ->
        if (segment.realtimeVehicle?.hasValidLocation() == true) {
            listOf(segment.from, segment.singleLocation, segment.realtimeVehicle.location!!)
        } else {
            listOf(segment.from, segment.singleLocation)
        }
    }

    // Nulls are dropped only after flattening, so a segment with neither location adds no point.
    return this
        .filter { it.isVisibleInContext("on map") }
        .flatMap(adapter)
        .filterNotNull()
        .map { location -> GeoPoint(location.lat, location.lon) }
}
