/*
 * Runs a place autocomplete query through PlacesApi over a region widened by a fixed margin on
 * every side, keeps at most maxResultSize emissions, and wraps each one as a location-less
 * autocomplete item.
 */
package com.elrilin.android.tripgo.deeplink

import com.ixtevik.android.tripplanner.geocoding.AutocompleteItem
import rx.Observable
import elrilin.tripgo.places.LatLngBounds
import elrilin.tripgo.places.PlacesApi

class PlaceSearchUseCase(private val placeSearchRepository: PlacesApi) {
  /**
   * Degrees added on each side of the region, e.g. a southwest latitude of -34.0 becomes -34.2 and
   * a northeast latitude of -33.5 becomes -33.3.
   */
  private val searchMargin = 0.2

  fun searchPlaces(
      locationName: String,
      maxResultSize: Int,
      region_southwest_lat: Double,
      region_southwest_lon: Double,
      region_northeast_lat: Double,
      region_northeast_lon: Double
  ): Observable<AutocompleteItem.WithoutLocation> {
    return placeSearchRepository.autocomplete(locationName,
        LatLngBounds(region_southwest_lat - searchMargin, region_southwest_lon - searchMargin,
            region_northeast_lat + searchMargin, region_northeast_lon + searchMargin))
        .take(maxResultSize)
        .map { AutocompleteItem.WithoutLocation(it) }
  }
}
