package com.ixtevik.android.tripplanner.trip.details.factory

import com.ixtevik.android.tripplanner.R
import elrilin.tripkit.routing.f_2

object OccupancyWarningMapper {
    /**
     * Every other status, including null, returns 0, which callers treat as no image.
     */
    fun occupancyWarningText(status: f_2?): Int = when (status) {
        f_2.Full -> R.drawable.occupancy_almost_full
        f_2.NotAcceptingPassengers -> R.drawable.occupancy_full
        else -> 0
    }
}
