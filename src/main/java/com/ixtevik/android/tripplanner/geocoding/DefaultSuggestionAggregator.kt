/*
 * Merges per-source geocoding results into one suggestion list. The request's term and bounding
 * box form an Area, MultiSourceGeocodingAggregator ranks the lists against it, and each ranked
 * entry is unwrapped back to the AutocompleteItem it wraps.
 */
package com.ixtevik.android.tripplanner.geocoding

import com.elrilin.geo.Area
import com.elrilin.geo.Bounds
import com.elrilin.geo.api.Locatable
import com.elrilin.geo.aggregator.MultiSourceGeocodingAggregator
import com.elrilin.geo.api.RankedInfo
import elrilin.tripgo.locations2.FetchLocationsParameters

internal class DefaultSuggestionAggregator: SuggestionAggregator {

  override fun search(
      autocompleteRequest: FetchLocationsParameters,
      results: List<List<Locatable>>
  ): List<AutocompleteItem> {

    // Bounds takes both latitudes, then both longitudes.
    val bounds = Bounds(
        autocompleteRequest.southwestLat, autocompleteRequest.northeastLat,
        autocompleteRequest.southwestLon, autocompleteRequest.northeastLon)

    val searchTerms = Area(autocompleteRequest.term, bounds)
    val result = MultiSourceGeocodingAggregator.getInstance().search(searchTerms, results)
    val suggestions = toSuggestions(result)

    return suggestions
  }

  private fun toSuggestions(result: List<RankedInfo<Locatable>>): List<AutocompleteItem> {
    val newSuggestions = mutableListOf<AutocompleteItem>()

    // The output keeps the order in which the aggregator returned its entries.
    for (rankedInfo in result) {
      // Every Locatable passed in must be a ResultLocationAdapter; any other type makes this cast
      // throw ClassCastException.
      val resultAdapter = rankedInfo.item as ResultLocationAdapter<*>
      val item = resultAdapter.place
      newSuggestions.add(item)
    }
    return newSuggestions
  }

}
