/*
 * Turns a list of trip urls into a stream of trip groups. Each url is fetched and the result is
 * saved to the route store. If the fetch or the save fails, the groups already stored for that url
 * are read back instead. Each url's list is then flattened into single groups.
 */
package com.ixtevik.android.tripplanner.mybookings

import com.elrilin.routepersistence.RouteQueries
import com.elrilin.routepersistence.RouteStore
import rx.Observable
import elrilin.tripkit.routing.TripGroup

class BookedTripsRepository(
        private val fetchTripGroups: TripGroupFetcher,
        private val routeStore: RouteStore
) {

    object TripListFlattener {
        fun flatten(tripGroups: List<TripGroup>): Observable<TripGroup> {
            return Observable.from(tripGroups)
        }
    }

    /**
     * An empty url list completes without emitting.
     */
    fun fetchTrips(requestId: List<String>): Observable<TripGroup> {
        return Observable.from(requestId)
                .flatMap(this::loadTripGroups)
                .flatMap(TripListFlattener::flatten)
    }

    // Stores freshly fetched groups; on failure falls back to the groups already stored for the url.
    private fun loadTripGroups(tripUrl: String): Observable<List<TripGroup>> {
        return fetchTripGroups.fetchTripGroup(tripUrl).toList()
                .flatMap { tripGroups -> routeStore.save(tripUrl, tripGroups) }
                .onErrorResumeNext { routeStore.queryAsync(RouteQueries.byRequestId(tripUrl)).toList() }
    }

}
