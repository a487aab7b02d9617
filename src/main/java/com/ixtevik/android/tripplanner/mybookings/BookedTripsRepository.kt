package com.ixtevik.android.tripplanner.mybookings

import com.elrilin.routepersistence.a_2
import com.elrilin.routepersistence.d_2
import rx.Observable
import elrilin.tripkit.routing.TripGroup

class BookedTripsRepository(
        private val fetchTripGroups: TripGroupFetcher,
        private val routeStore: d_2
) {

    object TripListFlattener {
        fun flatten(tripGroups: List<TripGroup>): Observable<TripGroup> {
            return Observable.from(tripGroups)
        }
    }

    /**
     * Each url loads independently, so groups from different urls may arrive interleaved in
     * completion order, not request order. An empty list completes with no items.
     */
    fun fetchTrips(requestId: List<String>): Observable<TripGroup> {
        return Observable.from(requestId)
                .flatMap(this::loadTripGroups)
                .flatMap(TripListFlattener::flatten)
    }

    // Stores freshly fetched groups; on failure falls back to the groups already stored for the url.
    private fun loadTripGroups(tripUrl: String): Observable<List<TripGroup>> {
        // toList waits for the whole fetch, so a failure partway drops every group already
        // received for that url.
        return fetchTripGroups.fetchTripGroup(tripUrl).toList()
                .flatMap { tripGroups -> routeStore.a(tripUrl, tripGroups) }
                .onErrorResumeNext { routeStore.b(a_2.a.a(tripUrl)).toList() }
    }

}
