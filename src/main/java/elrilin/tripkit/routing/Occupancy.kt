/*
 * Orders fullness from empty to refusing passengers; toOccupancy splits each name at its case
 * changes, so ManySeatsAvailable matches "many_seats_available" in any case.
 */
package elrilin.tripkit.routing

/**
 * How full a vehicle is, from empty to not taking passengers.
 */
enum class Occupancy {
  Empty,
  ManySeatsAvailable,
  FewSeatsAvailable,
  StandingRoomOnly,
  CrushedStandingRoomOnly,
  Full,
  NotAcceptingPassengers
}

/** Reads the server's occupancy name, such as "MANY_SEATS_AVAILABLE"; null for others. */
fun toOccupancy(rawOccupancy: String?): Occupancy? =
    Occupancy.values().firstOrNull { it.name.replace(Regex("([a-z])([A-Z])"), "$1_$2").equals(rawOccupancy, ignoreCase = true) }
