/*
 * Orders groups by the departure seconds of their display trip, so a group leaving at 900 comes
 * before one leaving at 1000.
 */
package elrilin.tripkit.routing

object TripGroupComparators {

  /** Groups whose display trip leaves first come first; groups without one come last. */
  @JvmField
  val GROUP_COMPARATOR: Comparator<TripGroup> =
      compareBy(nullsLast()) { group: TripGroup -> group.displayTrip?.startTimeInSecs }
}
