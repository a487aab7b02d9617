/*
 * Emits a bare signal each time either transit-mode source emits an id, so subscribers refresh
 * mode visibility without caring which id changed.
 */
package elrilin.tripgo.trips

import rx.Observable
import rx.functions.Func1
import elrilin.tripgo.repository.TransitModeLocalSource
import elrilin.tripgo.repository.TransitModeRepository

open class ModeVisibilityChanges(private val isModeIncludedInTripsRepository: TransitModeRepository, private val isModeMinimizedRepository: TransitModeLocalSource) {
    open fun observeModeVisibility(): Observable<Unit> {
        // Merge, not combine, means each emission from either source gives exactly one Unit, with
        // no waiting on the other.
        return Observable
                .merge(isModeIncludedInTripsRepository.getTransitModeIds(), isModeMinimizedRepository.getTransitModeIds())
                .map(ToUnitMapper.instance)
    }

    private class ToUnitMapper: Func1<String, Unit> {
        companion object {
            val instance: Func1<String, Unit> = ToUnitMapper()
        }

        override fun call(value: String) {
        }
    }
}
