package com.ixtevik.android.tripplanner.mybookings

import com.elrilin.android.tripkit.bh
import rx.Observable
import elrilin.tripkit.routing.Trip
import elrilin.tripkit.routing.TripGroup

open class TripGroupFetcher(
        private val tripUpdater: bh
) {

    open fun fetchTripGroup(tripUrl: String): Observable<TripGroup> {
        return tripUpdater.a(tripUrl).map {
            TripGroupMapper.toTripGroup(it)
        }
    }

    object TripGroupMapper {
        /**
         * Trips that share a group give that group once per trip; nothing here removes duplicates.
         */
        fun toTripGroup(trip: Trip): TripGroup {
            return trip.group
        }
    }

}
