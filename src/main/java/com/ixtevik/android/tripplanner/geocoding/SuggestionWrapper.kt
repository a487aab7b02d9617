/*
 * Changes the given Location in place, marking it favourite with source "local". It pairs the
 * Location with a History-category Place built from its name, coordinates and address, with empty
 * strings for null text.
 */
package com.ixtevik.android.tripplanner.geocoding

import com.elrilin.android.common.model.Location
import com.elrilin.geo.Place
import rx.functions.Func1

internal object SuggestionWrapper : Func1<Location, LocationSuggestion> {
    override fun call(location: Location): LocationSuggestion {
        location.isFavourite(true)
        location.setSource("local")

        val placeInfo = Place(
            location.getName() ?: "", location.lat, location.lon, location.address ?: "",
            location.isFavourite, com.elrilin.geo.api.PlaceInfo.Category.History
        )
        return LocationSuggestion(location, placeInfo)
    }
}
