/*
 * loadSuggestions calls get() on each Provider per search and pairs one list from each source with
 * zip. It hands those lists to the aggregator in a fixed order, then turns the ranking into an
 * AutocompleteState.
 */
package com.ixtevik.android.tripplanner.geocoding

import com.elrilin.geo.api.Locatable
import elrilin.tripgo.locations2.FetchLocationsParameters
import elrilin.tripgo.suggestions.SuggestionSource
import javax.inject.Provider
import rx.Observable

/**
 * Loads the suggestions for a search term from favourites, local history, Google and the routing
 * server's geocoder (its results only where a region covers them), and ranks them into one list.
 */
internal class SearchDependencies(
    private val regionFilter: RegionFilterContract,
    private val favoriteSource: Provider<out SuggestionSource>,
    private val localSource: Provider<out SuggestionSource>,
    private val googleSource: Provider<out SuggestionSource>,
    private val geocoderSource: Provider<out SuggestionSource>,
    private val aggregator: SuggestionAggregator
) : SuggestionLoader {

    override fun loadSuggestions(parameters: FetchLocationsParameters): Observable<AutocompleteState> {
        // No source is asked for a blank term.
        if (parameters.term.isBlank()) return Observable.just(Idle)

        // Only the geocoder's lists pass the region filter, before being zipped with the rest.
        val geocoded = fetch(geocoderSource, parameters).flatMap { regionFilter.filterByRegion(it) }
        // The list order favourites, local, Google, geocoder is the order the aggregator receives.
        return Observable.zip(
            fetch(favoriteSource, parameters), fetch(localSource, parameters),
            fetch(googleSource, parameters), geocoded
        ) { favorites, local, google, geocoder -> listOf(favorites, local, google, geocoder) }
            .map<AutocompleteState> { results ->
                val items = aggregator.search(parameters, results)
                // An empty ranking becomes NoResult with the typed term, which SearchLocationState
                // shows as a no-results error.
                if (items.isEmpty()) NoResult(parameters.term) else HasResults(items)
            }
    }

    /** A source that fails or finds nothing counts as an empty list. */
    private fun fetch(source: Provider<out SuggestionSource>, parameters: FetchLocationsParameters): Observable<List<Locatable>> =
        source.get().fetchSuggestions(parameters).defaultIfEmpty(emptyList()).onErrorReturn { emptyList() }
}
