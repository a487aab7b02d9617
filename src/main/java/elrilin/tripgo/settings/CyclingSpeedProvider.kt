/*
 * Supplies the user's cycling speed as an Observable stream.
 */
package elrilin.tripgo.settings

import rx.Observable

interface CyclingSpeedProvider {
    fun getCyclingSpeed(): Observable<CyclingSpeed>
}
