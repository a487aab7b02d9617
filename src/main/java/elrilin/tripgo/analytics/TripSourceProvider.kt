package elrilin.tripgo.analytics

/**
 * An origin that knows its trip source and the trip group it opened.
 */
interface TripSourceProvider {
    val tripSource: TripSource
    val tripGroupId: String
}
