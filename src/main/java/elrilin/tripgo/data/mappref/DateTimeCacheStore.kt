/*
 * Persists one DateTime as an ISO-8601 string under a single preference key and reads it back.
 */
package elrilin.tripgo.data.mappref

import android.content.SharedPreferences
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat
import rx.Observable
import rx.schedulers.Schedulers
import elrilin.tripgo.cameracache.CachingDateTimeOfMapCameraPositionRepository

open class DateTimeCacheStore(
    private val preferences: SharedPreferences
) : CachingDateTimeOfMapCameraPositionRepository {

  private val cacheKey = "cachingDateTime"

  fun getCacheKey(): String = cacheKey

  /**
   * Formatting runs on the subscriber's thread, and apply() only queues the disk write, so Unit is
   * emitted without waiting for it.
   */
  override fun saveCachingDateTime(dateTime: DateTime): Observable<Unit> =
      Observable.just(dateTime)
          .map { ISODateTimeFormat.dateTime().print(it) }
          // Stores the formatted value under the cache key.
          .doOnNext { preferences.edit().putString(getCacheKey(), it).apply() }
          .map { Unit }

  /**
   * If nothing is stored, or an empty string is stored, the stream completes without emitting a
   * value.
   */
  override val cachingDateTime: Observable<DateTime> get() =
      Observable.fromCallable { preferences.getString(getCacheKey(), null) }
          // Only a stored, non-empty value passes.
          .filter { it?.isNotEmpty() ?: false }
          .map { ISODateTimeFormat.dateTime().parseDateTime(it) }
          .subscribeOn(Schedulers.io())
}
