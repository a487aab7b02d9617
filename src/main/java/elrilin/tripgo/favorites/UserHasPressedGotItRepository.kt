/*
 * Exposes the got-it flag as an Observable and sets it through markGotIt.
 */
package elrilin.tripgo.favorites

import rx.Completable
import rx.Observable

interface UserHasPressedGotItRepository {
    fun hasPressedGotIt(): Observable<Boolean>
    fun markGotIt(): Completable
}
