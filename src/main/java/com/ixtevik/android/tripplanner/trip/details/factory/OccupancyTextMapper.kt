/*
 * Maps an occupancy status to the string resource shown as its label.
 */
package com.ixtevik.android.tripplanner.trip.details.factory

import com.ixtevik.android.tripplanner.R
import elrilin.tripkit.routing.Occupancy

object OccupancyTextMapper {
    /**
     * Null or any status not listed throws an Error, so callers may only pass a status covered
     * below.
     */
    fun occupancyTextRes(status: Occupancy?): Int = when (status) {
        Occupancy.Empty, Occupancy.ManySeatsAvailable -> R.string.many_seats_available
        Occupancy.FewSeatsAvailable -> R.string.few_seats_available
        Occupancy.StandingRoomOnly, Occupancy.CrushedStandingRoomOnly -> R.string.standing_room_only
        // Full is labelled with the almost-full text, and NotAcceptingPassengers with the full
        // text.
        Occupancy.Full -> R.string.almost_full
        Occupancy.NotAcceptingPassengers -> R.string.full
        else -> throw Error("Wrong occupancy status: $status")
    }
}
