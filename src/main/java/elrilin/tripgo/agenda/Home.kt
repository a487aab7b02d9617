/*
 * Home place; unless given, the id is a fresh random UUID, the address is null and the location is
 * 0,0.
 */
package elrilin.tripgo.agenda

import java.util.UUID
import elrilin.tripgo.location.GeoPoint

data class Home(val id: String = UUID.randomUUID().toString(),
                val address: String? = null,
                val location: GeoPoint = GeoPoint(0.0, 0.0))
