/*
 * Gives access to the saved work place as streams, a single optional lookup, and a change signal.
 */
package elrilin.tripgo.agenda

import rx.Observable
import rx.Single

interface FavoritesStore {
    fun observeWork(): Observable<FavoriteWork>
    fun observeWorkOptional(): Single<com.common.optional.Optional<FavoriteWork>>
    fun observeSavedWork(): Observable<FavoriteWork>
    fun onWorkChanged(): Observable<Unit>
}
