/*
 * Declares saving and observing a single home selection flag reactively.
 */
package elrilin.tripgo.onboarding

import rx.Completable
import rx.Observable

interface HomeFavoriteStore {
    fun saveHomeSelection(selected: Boolean): Completable
    fun observeHomeSelection(): Observable<Boolean>
}
