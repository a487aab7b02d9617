/*
 * A stop on a service: a code and a map position, with nullable name, platform, times and
 * wheelchair access.
 */
package elrilin.tripgo.trips

import elrilin.tripgo.location.GeoPoint

data class ServiceStop(
    val code: String,
    val position: GeoPoint,
    val name: String?,
    val platform: String?,
    val departureDateTime: org.joda.time.DateTime?,
    val arrivalDateTime: org.joda.time.DateTime?,
    val isWheelchairAccessible: Boolean?
)
