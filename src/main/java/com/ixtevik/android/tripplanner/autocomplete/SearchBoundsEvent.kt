/*
 * Immutable event wrapping possibly null map bounds, built only through create.
 */
package com.ixtevik.android.tripplanner.autocomplete

import com.google.android.gms.maps.model.LatLngBounds

/**
 * Posted on the bus with the bounds that searches are to be biased to.
 */
class SearchBoundsEvent private constructor(val bounds: LatLngBounds?) {
    companion object {
        @JvmStatic fun create(bounds: LatLngBounds?) = SearchBoundsEvent(bounds)
    }
}
