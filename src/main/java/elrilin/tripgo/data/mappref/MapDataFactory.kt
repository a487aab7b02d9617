/*
 * Creates the map preference stores, both backed by the same private "MapPreferences" file, so
 * their keys share one namespace.
 */
package elrilin.tripgo.data.mappref

import android.content.Context
import android.content.SharedPreferences
import elrilin.tripgo.cameracache.CachingDateTimeOfMapCameraPositionRepository
import elrilin.tripgo.cameracache.LastCameraPositionRepository
import java.util.Locale

class MapDataFactory {
  /**
   * The default locale is read once, when the store is created, not on each use.
   */
  fun provideMapSettings(context: Context): LastCameraPositionRepository =
      LastCameraPositionStore(getMapPreferences(context), Locale.getDefault())

  fun provideDateTimeCache(context: Context): CachingDateTimeOfMapCameraPositionRepository =
      DateTimeCacheStore(getMapPreferences(context))

  private fun getMapPreferences(context: Context): SharedPreferences =
      context.getSharedPreferences("MapPreferences", Context.MODE_PRIVATE)
}
