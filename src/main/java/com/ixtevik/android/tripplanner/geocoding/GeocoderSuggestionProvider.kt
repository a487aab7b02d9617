/*
 * Answers suggestion requests by geocoding the term with a shared Geocoder, biased toward the
 * request's nearby point. Each result is wrapped with a Connection as a ConnectionSuggestion.
 */
package com.ixtevik.android.tripplanner.geocoding

import com.elrilin.geo.Connection
import com.elrilin.geo.api.Locatable
import rx.Observable
import rx.schedulers.Schedulers
import elrilin.tripgo.locations2.FetchLocationsParameters
import elrilin.tripgo.suggestions.GeocoderSuggestionSource
import elrilin.tripkit.geocoding.Geocoder
import java.io.IOException

internal class GeocoderSuggestionProvider(private val geocoder: Geocoder) : GeocoderSuggestionSource {

    @Throws(IOException::class)
    fun geocodeTerm(term: String): List<Locatable> {
        // A null result and an empty result both yield an empty list.
        val locations = geocoder.geocode(term) ?: return listOf()
        if (locations.isEmpty()) return listOf()

        return locations.map { it ->
            // 9 marks a what3words location
            if (it.w3w != null) it.locationType = 9
            // Every result is changed in place: its source becomes "tripgo", and a null
            // locationClass reaches the Connection as an empty string.
            it.source = "tripgo"
            val connection = Connection(it.name, it.lat, it.lon, (it.locationClass ?: ""), it.popularity)
            ConnectionSuggestion(it, connection)
        }
    }

    override fun fetchSuggestions(parameters: FetchLocationsParameters): Observable<List<Locatable>> =
            Observable.create<List<Locatable>> {
        try {
            // The nearby coordinates live on the geocoder instance, so they must be set before
            // geocode runs, and any concurrent call shares them.
            geocoder.setNearbyLat(parameters.nearbyLat)
            geocoder.setNearbyLon(parameters.nearbyLon)
            it.onNext(geocodeTerm(parameters.term))
            it.onCompleted()
        } catch (e: Exception) {
            it.onError(e)
        }
    }.onErrorResumeNext(Observable.empty()).subscribeOn(Schedulers.newThread())
}
