/*
 * Holds a saved work place; defaults give a random id, no address and location 0,0.
 */
package elrilin.tripgo.agenda

import java.util.UUID
import elrilin.tripgo.location.GeoPoint

data class FavoriteWork(
    val id: String = UUID.randomUUID().toString(),
    val address: String? = null,
    val location: GeoPoint = GeoPoint(0.0, 0.0)
)
