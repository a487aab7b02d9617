/*
 * Rectangle given by its south-west and north-east corner coordinates.
 */
package elrilin.tripgo.places

data class LatLngBounds(
        val southWestLat: Double,
        val southWestLng: Double,
        val northEastLat: Double,
        val northEastLng: Double
)
