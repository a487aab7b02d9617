/*
 * Emits Unit whenever the home refresh stream or the work change stream emits, interleaving both
 * in arrival order.
 */
package elrilin.tripgo.onboarding

import rx.Observable
import elrilin.tripgo.agenda.FavoritesStore
import elrilin.tripgo.agenda.HomeRepository

class OnHomeOrWorkChanged(private val homeRepository: HomeRepository,
                          private val workRepository: FavoritesStore) {

    fun onHomeOrWorkChanged(): Observable<Unit> {
        return homeRepository
                .observeHomeRefresh()
                .mergeWith(workRepository.onWorkChanged())
    }

}
