package com.ixtevik.android.tripplanner.trip.details.factory

import com.ixtevik.android.tripplanner.R
import elrilin.tripkit.routing.f_2

object OccupancyTextMapper {
    /**
     * There is no fallback. A null or unlisted status throws Error, so only known statuses may be
     * passed.
     */
    fun occupancyTextRes(status: f_2?): Int = when (status) {
        f_2.Empty, f_2.ManySeatsAvailable -> R.string.many_seats_available
        f_2.FewSeatsAvailable -> R.string.few_seats_available
        f_2.StandingRoomOnly, f_2.CrushedStandingRoomOnly -> R.string.standing_room_only
        f_2.Full -> R.string.almost_full
        f_2.NotAcceptingPassengers -> R.string.full
        else -> throw Error("Wrong occupancy status: $status")
    }
}
