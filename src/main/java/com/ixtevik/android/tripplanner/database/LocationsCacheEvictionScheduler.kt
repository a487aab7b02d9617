/*
 * Returns the locations cache eviction set to run on the IO scheduler. The writable database is
 * opened on the caller's thread when execute runs, and the deletion waits for a subscriber.
 */
package com.ixtevik.android.tripplanner.database

import android.database.sqlite.SQLiteOpenHelper
import rx.schedulers.Schedulers
import elrilin.tripgo.data.locations.TripGoDatabase2

class LocationsCacheEvictionScheduler(
    private val evictLocationsCache: LocationsCacheEvictor,
    private val sqLiteOpenHelper: SQLiteOpenHelper,
    private val tripGoDatabase2: TripGoDatabase2) {

  fun execute() = evictLocationsCache
      .evictLocations(sqLiteOpenHelper.writableDatabase, tripGoDatabase2)
      .subscribeOn(Schedulers.io())
}
