package elrilin.tripgo.cameracache

import org.joda.time.DateTime

interface CachingDateTimeOfMapCameraPositionRepository {

    fun saveCachingDateTime(cachingDateTime: DateTime): rx.f_2<Unit>

    /**
     * Readers fall back to the epoch when this supplies no usable time.
     */
    val cachingDateTime: rx.f_2<DateTime>
}
