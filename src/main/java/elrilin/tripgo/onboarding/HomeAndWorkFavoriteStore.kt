/*
 * Declares reading and saving the home and work selection flags as reactive streams.
 */
package elrilin.tripgo.onboarding

import rx.Completable
import rx.Observable

interface HomeAndWorkFavoriteStore {
    fun observeHome(): Observable<Boolean>
    fun saveHome(selected: Boolean): Completable

    fun observeWork(): Observable<Boolean>
    fun saveWork(selected: Boolean): Completable
}
