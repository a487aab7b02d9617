/*
 * Clears cached data from both databases inside a deferred Completable. Scheduled stops, their
 * download history and all tables of the second database are wiped, and only the location rows
 * with a cache key are removed. If that last delete fails, the table is rebuilt and the error is
 * reported.
 */
package com.ixtevik.android.tripplanner.database

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import rx.Completable
import elrilin.tripgo.data.locations.TripGoDatabase2
import elrilin.tripgo.errors.ErrorListener

open class LocationsCacheEvictor(
    val errorLogger: ErrorListener) {

  open fun evictLocations(tripgoDatabase1: SQLiteDatabase, tripGoDatabase2: TripGoDatabase2) = Completable.fromAction {
    // Exceptions before the try block are not caught, so they fail the Completable.
    tripgoDatabase1.delete(DbTables.SCHEDULED_STOPS.tableName, null, null)
    tripgoDatabase1.delete(DbTables.SCHEDULED_STOP_DOWNLOAD_HISTORY.tableName, null, null)
    tripGoDatabase2.clearAllTables()
    try {
      tripgoDatabase1.delete(
          DbTables.LOCATIONS.tableName,
          DbColumns.CACHE_KEY.name + " IS NOT NULL",
          null)
    } catch (e: SQLiteException) {
      // The locations table could not be cleaned, so rebuild it from scratch.
      tripgoDatabase1.execSQL("DROP TABLE " + DbTables.LOCATIONS.tableName)
      DbTables.LOCATIONS.create(tripgoDatabase1)

      errorLogger.onError(e)
    }
  }
}
