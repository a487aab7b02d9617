/*
 * Returns a warning drawable only for Full and NotAcceptingPassengers; every other status, null
 * included, yields 0, which callers read as no image.
 */
package com.ixtevik.android.tripplanner.trip.details.factory

import com.ixtevik.android.tripplanner.R
import elrilin.tripkit.routing.Occupancy

object OccupancyWarningMapper {
    fun occupancyWarningText(status: Occupancy?): Int = when (status) {
        Occupancy.Full -> R.drawable.occupancy_almost_full
        Occupancy.NotAcceptingPassengers -> R.drawable.occupancy_full
        else -> 0
    }
}
