package com.ixtevik.android.tripplanner.trip.details.factory

import com.ixtevik.android.tripplanner.R
import elrilin.tripkit.routing.f_2

object OccupancyIconMapper {
    /**
     * Null and unlisted statuses share the NotAcceptingPassengers cross, so this never returns 0.
     */
    fun occupancyIconRes(status: f_2?): Int = when (status) {
        f_2.Empty, f_2.ManySeatsAvailable -> R.drawable.occupancy_many_seats
        f_2.FewSeatsAvailable -> R.drawable.occupancy_few_seats
        f_2.StandingRoomOnly, f_2.CrushedStandingRoomOnly -> R.drawable.occupancy_standing_only
        f_2.Full -> R.drawable.ic_exclamation_white
        f_2.NotAcceptingPassengers -> R.drawable.ic_cross_white
        else -> R.drawable.ic_cross_white
    }
}
