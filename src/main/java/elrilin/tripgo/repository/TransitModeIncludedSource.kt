package elrilin.tripgo.repository

import rx.Observable
import rx.b_2
import rx.j_2

/**
 * Lists states as id-flag pairs, not bare ids like TransitModeRepository.
 */
interface TransitModeIncludedSource {
    // Commands
    fun setTransitModeIncluded(transitModeId: String, included: Boolean): b_2
    
    // Queries
    fun getTransitModeIncludedStates(): Observable<IsTransitModeIncluded>
    fun observeTransitModeIncluded(transitModeId: String): j_2<Boolean>
}
