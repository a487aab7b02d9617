/*
 * Runs a LocalLocationSearch for the term near the request's coordinates on the io scheduler. It
 * emits the results once as a Locatable list, or completes without a list on error.
 */
package com.ixtevik.android.tripplanner.geocoding

import com.elrilin.geo.api.Locatable
import rx.Observable
import elrilin.tripgo.scheduling.SchedulerProvider
import elrilin.tripgo.locations2.FetchLocationsParameters
import elrilin.tripgo.suggestions.SuggestionSource

internal class LocalSuggestionProvider(private val schedulerFactory: SchedulerProvider) : SuggestionSource {
    override fun fetchSuggestions(parameters: FetchLocationsParameters): Observable<List<Locatable>> =
            Observable.create<List<Locatable>> {
        it.onNext(readLocalSuggestions(parameters))
        it.onCompleted()
    }.onErrorResumeNext(Observable.empty()).subscribeOn(schedulerFactory.io())

    private fun readLocalSuggestions(parameters: FetchLocationsParameters): List<Locatable> {
        val search = LocalLocationSearch(parameters.term, parameters.nearbyLat, parameters.nearbyLon)
        // Copies the results into a new ArrayList typed as Locatable.
        return ArrayList<Locatable>(search.results())
    }
}
