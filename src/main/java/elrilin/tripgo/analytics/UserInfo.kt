package elrilin.tripgo.analytics

/**
 * What is kept about a planned trip until it is uploaded: where it was asked for and the set of
 * choices it was picked from.
 */
data class UserInfo(val source: TripSource, val choiceSet: List<String>)
