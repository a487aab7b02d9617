/*
 * Picks one starting camera position. It checks the last-position repository first, then the cache
 * and whether that cache is stale, and falls back to the user's location.
 */
package elrilin.tripgo.cameracache

import rx.Observable

/**
 * Where the map's camera starts: where it last was, unless that was cached more than a day ago or
 * there is none, then at the user's location; the last position stands in when the user's location
 * fails.
 */
open class CameraPositionTracker(
    private val cachedMapCameraPositionRepository: CachedMapCameraPositionRepository,
    private val userLocationCameraPositionRepository: UserLocationCameraPositionRepository,
    private val staleDateTimeChecker: StaleDateTimeChecker,
    private val lastCameraPositionRepository: LastCameraPositionRepository) {

  open fun getInitialCameraPosition(): Observable<MapCameraPosition> {
    // This is checked when the method is called, not on subscribe. With no last position, the
    // user's location is the only source and its errors pass through with no fallback.
    if (!lastCameraPositionRepository.hasLastCameraPosition()) {
      return userLocationCameraPositionRepository.userCameraPosition.first()
    }
    // first() reads the cache once, so later cache writes never emit again.
    return cachedMapCameraPositionRepository.getCachedMapCameraPosition().first().flatMap { cached ->
      if (staleDateTimeChecker.isStale(cached.cachingDateTime)) {
        // Only a failure of this lookup falls back; an error from the cache itself still reaches
        // the subscriber.
        userLocationCameraPositionRepository.userCameraPosition.first()
            .onErrorResumeNext(Observable.just(cached.mapCameraPosition))
      } else {
        Observable.just(cached.mapCameraPosition)
      }
    }
  }
}
