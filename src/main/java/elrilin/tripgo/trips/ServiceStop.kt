package elrilin.tripgo.trips

import elrilin.tripgo.location.GeoPoint

/**
 * Only code and position are always present; every other field may be null.
 */
data class ServiceStop(
    val code: String,
    val position: GeoPoint,
    val name: String?,
    val platform: String?,
    val departureDateTime: org.joda.time.b_2?,
    val arrivalDateTime: org.joda.time.b_2?,
    val isWheelchairAccessible: Boolean?
)
