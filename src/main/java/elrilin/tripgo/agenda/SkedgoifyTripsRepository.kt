package elrilin.tripgo.agenda

import rx.Observable
import rx.Single
import elrilin.tripkit.routing.TripGroup

/**
 * skedgify maps a whole list of trip groups; isSkedgified checks one group.
 */
interface SkedgoifyTripsRepository {
    fun skedgify(tripGroups: List<TripGroup>): Observable<List<TripGroup>>
    fun isSkedgified(tripGroup: TripGroup): Single<Boolean>
}
