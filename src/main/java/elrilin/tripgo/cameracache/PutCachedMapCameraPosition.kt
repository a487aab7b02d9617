/*
 * Persists a CachedMapCameraPosition across two repositories, in sequence.
 */
package elrilin.tripgo.cameracache

open class PutCachedMapCameraPosition(
        private val cachingDateTimeOfMapCameraPositionRepository: CachingDateTimeOfMapCameraPositionRepository,
        private val lastCameraPositionRepository: LastCameraPositionRepository) {

    /**
     * Saves the camera position, then the time it was cached; emits once both are saved.
     */
    open fun put(cachedMapCameraPosition: CachedMapCameraPosition): rx.Observable<Unit> =
            lastCameraPositionRepository.saveLastCameraPosition(cachedMapCameraPosition.mapCameraPosition)
                    .flatMap {
                        // flatMap starts the time save only once the position save emits. If that
                        // save emits nothing, the time is not saved and put never emits; if it
                        // errors, the time save is skipped.
                        cachingDateTimeOfMapCameraPositionRepository.saveCachingDateTime(cachedMapCameraPosition.cachingDateTime)
                    }
}
