/*
 * Repository contract for transit modes: inclusion writes complete without a value, ids stream
 * out, and one mode's flag arrives as a Single.
 */
package elrilin.tripgo.repository

import rx.Observable
import rx.Completable
import rx.Single

interface TransitModeRepository {
    // Commands
    fun setTransitModeIncluded(transitModeId: String, included: Boolean): Completable
    
    // Queries
    fun getTransitModeIds(): Observable<String>
    fun observeTransitModeIncluded(transitModeId: String): Single<Boolean>
}
