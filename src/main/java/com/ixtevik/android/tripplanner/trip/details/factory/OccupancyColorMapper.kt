/*
 * Maps an occupancy status to a color resource, where Empty shares the many-seats color and both
 * standing levels share one color; any other status, null included, gets the platform white.
 */
package com.ixtevik.android.tripplanner.trip.details.factory

import com.ixtevik.android.tripplanner.R
import elrilin.tripkit.routing.Occupancy

object OccupancyColorMapper {
    fun occupancyColorRes(status: Occupancy?): Int = when (status) {
        Occupancy.Empty, Occupancy.ManySeatsAvailable -> R.color.occupancyManySeats
        Occupancy.FewSeatsAvailable -> R.color.occupancyFewSeats
        Occupancy.StandingRoomOnly, Occupancy.CrushedStandingRoomOnly -> R.color.occupancyStandingOnly
        else -> android.R.color.white
    }
}
