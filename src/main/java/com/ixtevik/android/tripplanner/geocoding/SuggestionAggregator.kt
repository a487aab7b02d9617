/*
 * Contract for merging one request's per-source Locatable lists into a single AutocompleteItem
 * list.
 */
package com.ixtevik.android.tripplanner.geocoding

import com.elrilin.geo.api.Locatable
import elrilin.tripgo.locations2.FetchLocationsParameters

internal interface SuggestionAggregator {

  fun search(request: FetchLocationsParameters, results: List<List<Locatable>>): List<AutocompleteItem>

}
