/*
 * Passes on the trip group repository's change notifications as a Unit stream without payload.
 */
package elrilin.tripgo.agenda

import rx.Observable
import elrilin.tripgo.trips.TripGroupRepository

class TripGroupObserver(private val tripGroupRepository: TripGroupRepository) {

    fun observeTripGroups(): Observable<Unit> = tripGroupRepository.observeChanges()

}
