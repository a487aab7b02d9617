/*
 * Contract for observing mode counts and marking a mode included by id.
 */
package elrilin.tripgo.onboarding

import rx.Completable
import rx.Observable
import rx.Single

interface ModeCountSource {
    fun observeCount(): Observable<Int>
    fun observeModes(): Single<Int>
    fun setModeIncluded(modeId: Int): Completable
}
