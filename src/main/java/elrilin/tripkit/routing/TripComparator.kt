package elrilin.tripkit.routing

/**
 * Orders of the trips of one group.
 */
object TripComparator {

  /** Lowest weighted score first: the trip that best suits the user's priorities. */
  @JvmField
  val PREFERENCE_ORDER: Comparator<Trip> = compareBy { it.weightedScore }

  /** Earliest departure first, then earliest arrival. */
  @JvmField
  val DEPARTURE_ORDER: Comparator<Trip> = compareBy<Trip> { it.startTimeInSecs }.thenBy { it.endTimeInSecs }
}
