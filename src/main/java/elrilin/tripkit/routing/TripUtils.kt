/*
 * Reads the origin's raw zone id without checking it against joda, unlike
 * TimeZoneLookup.timeZoneIdOf.
 */
package elrilin.tripkit.routing

object TripUtils {

  /** The time zone id of where the trip starts, or null when its origin has none. */
  @JvmStatic
  fun getTimeZone(trip: Trip): String? = trip.from?.timeZone
}
