/*
 * Passes only trip groups whose displayTrip is non-null; toggleAgenda relies on this before
 * casting it to Trip.
 */
package com.ixtevik.android.tripplanner.tripresult

import rx.functions.Func1
import elrilin.tripkit.routing.TripGroup

internal object HasTripFilter : Func1<TripGroup, Boolean> {
    override fun call(
        tripGroup: TripGroup
    ): Boolean {
        return tripGroup.displayTrip != null
    }
}
