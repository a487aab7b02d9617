package com.ixtevik.android.tripplanner.trip.details.factory

import com.ixtevik.android.tripplanner.R
import elrilin.tripkit.routing.f_2

object OccupancyColorMapper {
    /**
     * Full, NotAcceptingPassengers, null and any other status fall back to white.
     */
    fun occupancyColorRes(status: f_2?): Int = when (status) {
        f_2.Empty, f_2.ManySeatsAvailable -> R.color.occupancyManySeats
        f_2.FewSeatsAvailable -> R.color.occupancyFewSeats
        f_2.StandingRoomOnly, f_2.CrushedStandingRoomOnly -> R.color.occupancyStandingOnly
        else -> android.R.color.white
    }
}
