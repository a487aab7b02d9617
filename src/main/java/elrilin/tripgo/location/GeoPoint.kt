/*
 * Immutable latitude and longitude pair; both coordinates default to 0.0 when omitted.
 */
package elrilin.tripgo.location

data class GeoPoint(
        val latitude: Double = 0.0,
        val longitude: Double = 0.0
)
