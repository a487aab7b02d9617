/*
 * Any provider is also a SelectedTripOrigin, whose selectedTrip defaults to tripGroupId unless an
 * implementer overrides it.
 */
package elrilin.tripgo.analytics

/**
 * An origin that knows its trip source and the trip group it opened.
 */
interface TripSourceProvider : SelectedTripOrigin {
    val tripSource: TripSource
    val tripGroupId: String

    override val selectedTrip: String
        get() = tripGroupId
}
