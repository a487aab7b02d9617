/*
 * Supplies the user's walking speed as an Observable stream.
 */
package elrilin.tripgo.settings

import rx.Observable

interface WalkingSpeedProvider {
    fun getWalkingSpeed(): Observable<WalkingSpeed>
}
