/*
 * Emits the home state followed by the work state, in that order, because concat subscribes to the
 * work stream only after the home part completes.
 */
package elrilin.tripgo.agenda

import rx.Observable
import rx.functions.Func1

class GetUpcomingItems(
    private val homeRepository: HomeRepository,
    private val workRepository: FavoritesStore
) {

    fun getUpcomingItems(): Observable<HomeWorkState> {
        return Observable.concat(
            homeRepository.observeHome()
                .single()
                .map(HomeItemMapper)
                .ofType(HomeWorkState::class.java)
                .onErrorResumeNext(Observable.just(HomeWorkState.NoLocation())),
            workRepository.observeWork()
                .map(WorkItemMapper)
                .ofType(HomeWorkState::class.java)
                .onErrorResumeNext(Observable.just(HomeWorkState.Unassigned()))
        )
    }

    /**
     * ofType widens each wrapper's result to HomeWorkState so both branches of the concat share
     * one element type.
     */
    internal object HomeItemMapper : Func1<Home, HomeWorkState.HasHome> {
        override fun call(home: Home): HomeWorkState.HasHome {
            return HomeWorkState.HasHome(home)
        }
    }

    internal object WorkItemMapper : Func1<FavoriteWork, HomeWorkState.HasWork> {
        override fun call(work: FavoriteWork): HomeWorkState.HasWork {
            return HomeWorkState.HasWork(work)
        }
    }
}
