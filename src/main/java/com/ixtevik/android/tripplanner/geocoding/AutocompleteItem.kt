/*
 * Models one autocomplete suggestion as either a raw Google place prediction without coordinates
 * or a resolved Location. Each variant supplies a source tag, a numeric location type and an
 * optional icon.
 */
package com.ixtevik.android.tripplanner.geocoding

import android.graphics.drawable.Drawable
import com.elrilin.android.common.model.Location
import elrilin.tripgo.places.GooglePlacePrediction

sealed class AutocompleteItem {

    abstract val source: String
    abstract val locationType: Int
    abstract val icon: Drawable?

    data class WithoutLocation(
        val prediction: GooglePlacePrediction, override val icon: Drawable? = null): AutocompleteItem() {

        // A prediction carries no Location to read these from, so source and type are fixed
        // constants here.
        override val source get() = "google"
        override val locationType get() = 3

    }

    data class TripGoPOI(
        val location: Location, override val icon: Drawable? =null): AutocompleteItem() {

        override val source get() = location.source
        override val locationType get() = location.locationType

    }
}
