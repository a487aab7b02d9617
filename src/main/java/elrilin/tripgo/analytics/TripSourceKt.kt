package elrilin.tripgo.analytics

/**
 * Con/de-version a string to [TripSource]. If no value matched, [NoSuchElementException].
 */
fun String.toTripSource() = TripSource.values().first { it.value == this }
