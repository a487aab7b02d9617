/*
 * Source contract for per-transit-mode inclusion flags: a Completable write, a stream of mode
 * states, and a Single lookup for one mode.
 */
package elrilin.tripgo.repository

import rx.Observable
import rx.Completable
import rx.Single

interface TransitModeIncludedSource {
    // Commands
    fun setTransitModeIncluded(transitModeId: String, included: Boolean): Completable
    
    // Queries
    fun getTransitModeIncludedStates(): Observable<IsTransitModeIncluded>
    fun observeTransitModeIncluded(transitModeId: String): Single<Boolean>
}
