/*
 * Answers whether a home or a work is saved, reading each optional once and mapping any present
 * value to true.
 */
package elrilin.tripgo.onboarding

import rx.Observable
import rx.Single
import elrilin.tripgo.agenda.FavoriteWork
import elrilin.tripgo.agenda.FavoritesStore
import elrilin.tripgo.agenda.Home
import elrilin.tripgo.agenda.HomeRepository
import elrilin.tripgo.util.filterSome

class HasHomeOrWork(private val homeRepository: HomeRepository,
                    private val workRepository: FavoritesStore) {

    fun hasHomeOrWork(): Single<Boolean> {
        val homeSelected = homeRepository.observeHomeOptional()
                .toObservable()
                .filterSome()
                .map(HomeSetFilter)
        val workSelected = workRepository.observeWorkOptional()
                .toObservable()
                .filterSome()
                .map(WorkSetFilter)
        // True as soon as either source emits true, false otherwise
        return Observable.merge(homeSelected, workSelected)
                .firstOrDefault(false) { it }
                .toSingle()
    }

    /**
     * Any present home counts, whatever its fields; when neither source yields a value,
     * firstOrDefault falls back to false.
     */
    object HomeSetFilter : (Home) -> Boolean {
        override fun invoke(home: Home): Boolean = true
    }


    object WorkSetFilter : (FavoriteWork) -> Boolean {
        override fun invoke(work: FavoriteWork): Boolean = true
    }
}
