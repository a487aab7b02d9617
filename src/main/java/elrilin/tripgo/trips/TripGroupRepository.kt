/*
 * Storage contract for trip groups and their trips: writes return Completable and reads return
 * streams. SelectedTripGroupHolder re-queries getTripGroup each time observeChanges emits.
 */
package elrilin.tripgo.trips

import rx.Completable
import rx.Observable
import rx.Single
import elrilin.tripkit.routing.Trip
import elrilin.tripkit.routing.TripGroup
import elrilin.tripkit.routing.Segment

interface TripGroupRepository {

    fun deleteTrip(tripGroup: TripGroup): Completable

    fun getTripGroupCount(): Observable<Int>

    fun getTripGroups(id: String): Observable<List<TripGroup>>

    fun watchTripUpdates(id: Long, tripId: String): Single<Segment>

    /**
     * Carries no payload; callers re-read what they need after each emission.
     */
    fun observeChanges(): Observable<Unit>

    fun saveTrip(tripGroupId: String, trip: Trip): Completable

    fun updateTrip(tripGroupId: String, tripId: String, trip: Trip): Completable

    fun setTripSaved(tripId: String, isSaved: Boolean): Completable

    fun updateAgendaState(tripGroupId: String, isInAgenda: Boolean): Completable

    fun getTripGroup(id: String): Observable<TripGroup>

    fun saveTripGroup(tripGroupId: String, tripGroups: List<TripGroup>): Completable
}
