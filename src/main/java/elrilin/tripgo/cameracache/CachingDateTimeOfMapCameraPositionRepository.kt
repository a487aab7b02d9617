/*
 * Stores and emits the time at which the camera position was cached.
 */
package elrilin.tripgo.cameracache

import org.joda.time.DateTime

interface CachingDateTimeOfMapCameraPositionRepository {

    fun saveCachingDateTime(cachingDateTime: DateTime): rx.Observable<Unit>

    val cachingDateTime: rx.Observable<DateTime>
}
