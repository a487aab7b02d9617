package elrilin.tripgo.data.locations.onstreetparking

/**
 * Callback class to get notified when a list of associated spots for a cell is loaded
 */
interface SpotsCallback {
    /**
     * Called once the spots for a cell are loaded; the list may be empty.
     */
    fun onSpotsLoaded(spots: List<OnStreetParkingSpot>)
}
