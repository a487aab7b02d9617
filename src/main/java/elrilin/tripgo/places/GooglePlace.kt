/*
 * Resolved place with name, coordinates, address, id and optional attribution.
 */
package elrilin.tripgo.places

data class GooglePlace(
        val name: String,
        val lat: Double,
        val lng: Double,
        val address: String,
        val placeId: String,
        val attribution: String?
)
