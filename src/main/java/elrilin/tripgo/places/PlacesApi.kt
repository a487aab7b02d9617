package elrilin.tripgo.places

interface PlacesApi {
    fun getPlaceDetails(placeId: String): rx.f_2<GooglePlace>

    /**
     * Predictions carry a placeId that getPlaceDetails accepts.
     */
    fun autocomplete(
            query: String,
            bounds: LatLngBounds
    ): rx.f_2<GooglePlacePrediction>
}
