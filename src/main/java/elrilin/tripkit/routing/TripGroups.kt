/*
 * Finds a group's trip by id, giving the first match or null.
 */
package elrilin.tripkit.routing

object TripGroups {

  @JvmStatic
  fun findTrip(group: TripGroup, tripId: Long): Trip? = group.trips.firstOrNull { it.id == tripId }
}
