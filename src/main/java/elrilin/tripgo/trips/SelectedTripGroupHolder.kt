/*
 * Holds the selected trip group id and exposes the matching trip group as a stream that reloads
 * whenever the repository reports changes. The behavior relay replays the last id to new
 * subscribers, and serialization lets selectTripGroup be called from several threads.
 */
package elrilin.tripgo.trips

import rx.Observable
import rx.schedulers.Schedulers
import elrilin.tripkit.routing.TripGroup

open class SelectedTripGroupHolder(private val tripGroupRepository: TripGroupRepository) {
    private val selectedTripGroupId: com.jakewharton.rxrelay.SerializedRelay<String, String> = com.jakewharton.rxrelay.BehaviorRelay.create<String>().toSerialized()

    private val selectedTripGroup: Observable<TripGroup> =
            selectedTripGroupId
                    .asObservable()
                    .distinctUntilChanged()
                    .switchMap {
                        groupId -> tripGroupRepository.observeChanges().startWith(Unit).switchMap { tripGroupRepository.getTripGroup(groupId) }
                    }
                    .observeOn(Schedulers.computation())

    open fun getSelectedTripGroup() : Observable<TripGroup> {
        return selectedTripGroup.asObservable()
    }

    open fun selectTripGroup(selectedTripGroupId: String) {
        this.selectedTripGroupId.call(selectedTripGroupId)
    }
}
