/*
 * Fetches a trip by url through the trip updater and emits the group each fetched trip belongs to,
 * one group per trip.
 */
package com.ixtevik.android.tripplanner.mybookings

import com.elrilin.android.tripkit.TripUpdater
import rx.Observable
import elrilin.tripkit.routing.Trip
import elrilin.tripkit.routing.TripGroup

open class TripGroupFetcher(
        private val tripUpdater: TripUpdater
) {

    open fun fetchTripGroup(tripUrl: String): Observable<TripGroup> {
        return tripUpdater.fetchTrip(tripUrl).map {
            TripGroupMapper.toTripGroup(it)
        }
    }

    object TripGroupMapper {
        fun toTripGroup(trip: Trip): TripGroup {
            return trip.group
        }
    }

}
