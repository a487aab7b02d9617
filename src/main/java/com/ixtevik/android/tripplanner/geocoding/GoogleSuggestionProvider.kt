/*
 * Looks up place predictions for the term within the request's southwest to northeast bounds,
 * capped at maxResults. Each prediction becomes a StationSuggestion, and the work runs on a new
 * thread.
 */
package com.ixtevik.android.tripplanner.geocoding

import com.elrilin.android.tripgo.deeplink.PlaceSearchUseCase
import com.elrilin.geo.Station
import com.elrilin.geo.api.Locatable
import rx.Observable
import rx.schedulers.Schedulers
import elrilin.tripgo.places.PlacesApi
import elrilin.tripgo.locations2.FetchLocationsParameters
import elrilin.tripgo.suggestions.GoogleSuggestionSource

/**
 * Fetches suggestions based on a provided [FetchLocationsParameters].
 */

internal class GoogleSuggestionProvider(placeSearchRepository: PlacesApi) : GoogleSuggestionSource {

    private val googleGeocoder = PlaceSearchUseCase(placeSearchRepository)
    private val maxResults: Int = 20

    override fun fetchSuggestions(parameters: FetchLocationsParameters): Observable<List<Locatable>> {
        return getLocationFromGoogleClient(parameters).subscribeOn(Schedulers.newThread())
    }

    /**
     * Each prediction becomes a Station named by its primary text, with coordinates -1.00, -1.00
     * and an empty class.
     */
    private fun aggregateGoogleResults(results: List<AutocompleteItem.WithoutLocation>): List<Locatable> =
            results.map { StationSuggestion(it, Station(it.prediction.primaryText, -1.00, -1.00, "")) }

    /**
     * toList waits for searchPlaces to complete and then emits one list. Unlike the other
     * providers, errors here are not replaced by an empty stream.
     */
    private fun getLocationFromGoogleClient(parameters: FetchLocationsParameters): Observable<List<Locatable>> {
        val s = parameters.term
        return googleGeocoder.searchPlaces(s, maxResults, parameters.southwestLat, parameters.southwestLon,
                parameters.northeastLat, parameters.northeastLon).toList().map { results ->
            aggregateGoogleResults(results)
        }
    }
}
