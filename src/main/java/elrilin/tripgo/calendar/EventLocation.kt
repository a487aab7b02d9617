package elrilin.tripgo.calendar

import elrilin.tripgo.location.GeoPoint

/**
 * coordinates are required, while address may be null.
 */
data class EventLocation(
    /** The coordinates of the location */
    val coordinates: GeoPoint,
    /** Pretty human readable description of the location: e.g. "Central Station" or "Shop A Bondi Junction" */
    val address: String?
)
