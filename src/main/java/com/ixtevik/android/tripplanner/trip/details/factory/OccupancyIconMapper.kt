/*
 * Maps an occupancy status to a drawable resource, with Empty sharing the many-seats icon and both
 * standing levels sharing one icon; Full gets the exclamation icon, while NotAcceptingPassengers,
 * any other status and null all get the cross icon.
 */
package com.ixtevik.android.tripplanner.trip.details.factory

import com.ixtevik.android.tripplanner.R
import elrilin.tripkit.routing.Occupancy

object OccupancyIconMapper {
    fun occupancyIconRes(status: Occupancy?): Int = when (status) {
        Occupancy.Empty, Occupancy.ManySeatsAvailable -> R.drawable.occupancy_many_seats
        Occupancy.FewSeatsAvailable -> R.drawable.occupancy_few_seats
        Occupancy.StandingRoomOnly, Occupancy.CrushedStandingRoomOnly -> R.drawable.occupancy_standing_only
        Occupancy.Full -> R.drawable.ic_exclamation_white
        Occupancy.NotAcceptingPassengers -> R.drawable.ic_cross_white
        else -> R.drawable.ic_cross_white
    }
}
