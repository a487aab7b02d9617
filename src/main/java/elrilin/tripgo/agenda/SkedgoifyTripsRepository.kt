package elrilin.tripgo.agenda

import rx.Observable
import rx.Single
import elrilin.tripkit.routing.TripGroup

/**
 * saveTripGroups records a whole list of trip groups; isNewTripGroup checks one group.
 */
interface SkedgoifyTripsRepository {
    fun saveTripGroups(tripGroups: List<TripGroup>): Observable<List<TripGroup>>
    fun isNewTripGroup(tripGroup: TripGroup): Single<Boolean>
}
