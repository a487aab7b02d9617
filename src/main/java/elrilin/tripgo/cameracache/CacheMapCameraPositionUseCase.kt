/*
 * Stamps a map camera position with the current clock time and hands the pair to the cache writer.
 */
package elrilin.tripgo.cameracache

import elrilin.tripgo.w.Clock

open class CacheMapCameraPositionUseCase(
        private val getNow: Clock,
        private val putCachedMapCameraPosition: PutCachedMapCameraPosition) {

    open fun putMapCameraPosition(mapCameraPosition: MapCameraPosition): rx.Observable<Unit> =
            putCachedMapCameraPosition.put(CachedMapCameraPosition(getNow.now(), mapCameraPosition))
}
