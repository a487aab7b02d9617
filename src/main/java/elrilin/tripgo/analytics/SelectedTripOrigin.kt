/*
 * TripSourceProvider implements this by returning its tripGroupId.
 */
package elrilin.tripgo.analytics

/**
 * An origin that names the trip group a trip screen opens at.
 */
interface SelectedTripOrigin {
    val selectedTrip: String
}
