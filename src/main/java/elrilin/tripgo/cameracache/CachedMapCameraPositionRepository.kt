/*
 * Reads the cached camera position back by combining two stored streams, the caching time and the
 * last camera position. When no caching time is stored, the epoch stands in, which
 * StaleDateTimeChecker.isStale reports as stale for any present-day clock.
 */
package elrilin.tripgo.cameracache

import org.joda.time.DateTime
import java.util.concurrent.Callable

open class CachedMapCameraPositionRepository(
        private val cachingDateTimeOfMapCameraPositionRepository: CachingDateTimeOfMapCameraPositionRepository,
        private val lastCameraPositionRepository: LastCameraPositionRepository
) {
    open fun getCachedMapCameraPosition(): rx.Observable<CachedMapCameraPosition> {
        // switchIfEmpty only steps in when the source completes without emitting; an error from
        // the source still propagates.
        val cachingDateTime =
                cachingDateTimeOfMapCameraPositionRepository.cachingDateTime.switchIfEmpty(
                        rx.Observable.fromCallable(EpochDateTimeCallable)
                )

        val lastCameraPosition = lastCameraPositionRepository.getLastCameraPosition()

        // zipWith pairs emissions by index and completes when either side completes, so an empty
        // last-position stream yields no result.
        return cachingDateTime.zipWith(lastCameraPosition,
                CachedMapCameraPositionFactory
        )
    }

    // Supplies the epoch as a fallback caching date-time.
    private object EpochDateTimeCallable : Callable<DateTime> {

        override fun call() = epochDateTime

        /**
         * Builds DateTime(0L), the Unix epoch in the default time zone, anew on each read.
         */
        private val epochDateTime: DateTime
            get() = DateTime(0L)
    }

    private object CachedMapCameraPositionFactory : rx.functions.Func2<DateTime, MapCameraPosition, CachedMapCameraPosition> {

        override fun call(cachingDateTime: DateTime,
                          lastMapCameraPosition: MapCameraPosition): CachedMapCameraPosition
                = newCachedMapCameraPosition(cachingDateTime, lastMapCameraPosition)

        private fun newCachedMapCameraPosition(cachingDateTime: DateTime,
                                               lastMapCameraPosition: MapCameraPosition): CachedMapCameraPosition {
            return CachedMapCameraPosition(cachingDateTime, lastMapCameraPosition)
        }
    }
}
