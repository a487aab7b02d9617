/*
 * Contract to fetch place details by id and autocomplete a query within bounds.
 */
package elrilin.tripgo.places

interface PlacesApi {
    fun getPlaceDetails(placeId: String): rx.Observable<GooglePlace>

    fun autocomplete(
            query: String,
            bounds: LatLngBounds
    ): rx.Observable<GooglePlacePrediction>
}
