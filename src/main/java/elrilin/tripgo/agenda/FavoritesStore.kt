package elrilin.tripgo.agenda

import rx.Observable
import rx.Single

interface FavoritesStore {
    fun observeWork(): Observable<Work>
    fun observeWorkOptional(): Single<com.common.optional.Optional<Work>>
    fun observeSavedWork(): Observable<Work>
    /**
     * Carries no value, only a signal that work changed.
     */
    fun onWorkChanged(): Observable<Unit>
}
