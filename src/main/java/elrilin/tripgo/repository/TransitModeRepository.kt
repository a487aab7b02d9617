package elrilin.tripgo.repository

import rx.Observable
import rx.b_2
import rx.j_2

/**
 * Same method signatures as TransitModeLocalSource; keep both in step.
 */
interface TransitModeRepository {
    // Commands
    fun setTransitModeIncluded(transitModeId: String, included: Boolean): b_2
    
    // Queries
    fun getTransitModeIds(): Observable<String>
    fun observeTransitModeIncluded(transitModeId: String): j_2<Boolean>
}
