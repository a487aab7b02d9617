/*
 * Supplies a sample Location with fixed coordinates and location type 6, which toFavorite maps to
 * type 3.
 */
package com.ixtevik.android.tripplanner.database

import com.elrilin.android.common.model.Location
import java.util.Random

class SampleLocationCallable : AbstractLocationFunction() {

    override fun call(): Location {
        return createOptusLocation()
    }

    fun createOptusLocation(): Location {
        val location = Location()
        location.locationType = 6
        location.name = "Optus"
        location.lat = -33.783477
        location.lon = 151.120176
        // A new random id on each call, so it can be negative.
        location.id = Random().nextLong()
        return location
    }
}
