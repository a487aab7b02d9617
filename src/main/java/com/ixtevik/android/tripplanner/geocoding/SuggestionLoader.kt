package com.ixtevik.android.tripplanner.geocoding

import rx.Observable
import elrilin.tripgo.locations2.FetchLocationsParameters

/**
 * Loads the suggestion results for the given search parameters.
 */
interface SuggestionLoader {
    /**
     * Returns the autocomplete states for these parameters as an Observable.
     */
    fun loadSuggestions(parameters: FetchLocationsParameters): Observable<AutocompleteState>
}
