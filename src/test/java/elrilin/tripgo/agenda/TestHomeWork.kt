/*
 * Gives agenda tests home and work sources that always report one fixed place. Every lookup
 * answers with the given value at once, and the change and refresh streams never emit, so nothing
 * reloads during a test.
 */
package elrilin.tripgo.agenda

import com.common.optional.Optional
import com.common.optional.optionalOf
import rx.Observable
import rx.Single

/** A saved home that never changes. */
fun homeRepositoryOf(home: Home) = object : HomeRepository {
    override fun observeHome() = Observable.just(home)
    override fun observeHomeOptional(): Single<Optional<Home>> = Single.just(optionalOf(home))
    override fun observeSavedHome() = Observable.just(home)
    override fun observeHomeRefresh() = Observable.never<Unit>()
}

/** A saved work place that never changes. */
fun workStoreOf(work: FavoriteWork) = object : FavoritesStore {
    override fun observeWork() = Observable.just(work)
    override fun observeWorkOptional(): Single<Optional<FavoriteWork>> = Single.just(optionalOf(work))
    override fun observeSavedWork() = Observable.just(work)
    override fun onWorkChanged() = Observable.never<Unit>()
}
