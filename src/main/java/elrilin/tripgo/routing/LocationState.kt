package elrilin.tripgo.routing

/**
 * The state of a routing end: either the current location or a set location.
 */
sealed class LocationState {
    object Current: LocationState()
    /**
     * Current has no coordinates; only NonCurrent carries a Location2 for region lookup.
     */
    data class NonCurrent(val type: Location2): LocationState()
}
