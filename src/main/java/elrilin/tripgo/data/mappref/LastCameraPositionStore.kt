/*
 * Saves the map camera position in shared preferences and announces each save through a relay.
 * Observers therefore get the stored value first and then each later save. Nothing is written
 * until the observable from saveLastCameraPosition is subscribed.
 */
package elrilin.tripgo.data.mappref

import android.content.SharedPreferences
import com.jakewharton.rxrelay.PublishRelay
import elrilin.tripgo.cameracache.LastCameraPositionRepository
import elrilin.tripgo.cameracache.MapCameraPosition
import java.text.NumberFormat
import java.util.Locale
import rx.Observable

/**
 * Keeps the last camera position as one text, its numbers written and read in the given locale
 * and separated by '|', which no locale uses in a number.
 */
class LastCameraPositionStore(
    private val preferences: SharedPreferences,
    private val locale: Locale
) : LastCameraPositionRepository {

  private val key = "lastCameraPosition"
  /**
   * A subscriber sees only the saves made after it subscribed, because PublishRelay keeps no last
   * value.
   */
  private val saved = PublishRelay.create<MapCameraPosition>()

  override fun saveLastCameraPosition(mapCameraPosition: MapCameraPosition): Observable<MapCameraPosition> =
      Observable.fromCallable {
        with(mapCameraPosition) {
          preferences.edit().putString(key, String.format(locale, "%f|%f|%f|%f|%f", lat, lng, zoom, tilt, bearing)).apply()
        }
        saved.call(mapCameraPosition)
        mapCameraPosition
      }

  /**
   * The stored position, if any, then each one saved later.
   */
  override fun observeLastCameraPosition(): Observable<MapCameraPosition> =
      getLastCameraPosition().concatWith(saved)

  override fun hasLastCameraPosition(): Boolean = preferences.contains(key)

  /**
   * Completes empty when no position was saved.
   */
  override fun getLastCameraPosition(): Observable<MapCameraPosition> =
      Observable.fromCallable { preferences.getString(key, null) }
          .filter { it != null }
          .map { text ->
            val format = NumberFormat.getInstance(locale)
            // The same locale's NumberFormat reads back what String.format wrote. Example: 1.5
            // written in a German locale becomes "1,500000" and parses back to 1.5.
            val n = text!!.split('|').map { format.parse(it).toDouble() }
            // Fields are read in the order they were written: lat, lng, zoom, tilt, bearing.
            MapCameraPosition(n[0], n[1], n[2].toFloat(), n[3].toFloat(), n[4].toFloat())
          }
}
