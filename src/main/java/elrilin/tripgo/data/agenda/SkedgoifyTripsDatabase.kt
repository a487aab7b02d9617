/*
 * Records which trip group ids have been seen, in table skedgoifyTrips, so a group counts as new
 * while its uuid is absent.
 */
package elrilin.tripgo.data.agenda

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import rx.Observable
import rx.Single
import elrilin.tripgo.agenda.SkedgoifyTripsRepository
import elrilin.tripkit.routing.TripGroup

class SkedgoifyTripsDatabase(private val databaseHelper: SQLiteOpenHelper) : SkedgoifyTripsRepository {

  override fun isNewTripGroup(tripGroup: TripGroup): Single<Boolean> {
    return Single.fromCallable {
      val cursor = databaseHelper.readableDatabase.query("skedgoifyTrips", arrayOf("skedgoifyTripGroupId"),
          "skedgoifyTripGroupId = ?", arrayOf(tripGroup.uuid()), null, null, null, null)
      // The cursor is closed before returning so the query does not leak it.
      val result = cursor.count == 0
      cursor.close()
      result
    }
  }

  override fun saveTripGroups(tripGroups: List<TripGroup>): Observable<List<TripGroup>> {
    return Observable.fromCallable {
      val database = databaseHelper.writableDatabase
      // All inserts commit together; an exception skips setTransactionSuccessful, so
      // endTransaction rolls every insert back.
      database.beginTransaction()
      try {
        // One ContentValues is reused, since each put overwrites the single id column before its
        // insert.
        val contentValues = ContentValues()
        tripGroups.forEach { trip ->
          contentValues.put("skedgoifyTripGroupId", trip.uuid())
          // CONFLICT_IGNORE leaves ids already stored untouched, so saving a known group again
          // adds nothing.
          database.insertWithOnConflict("skedgoifyTrips", null, contentValues, SQLiteDatabase.CONFLICT_IGNORE)
        }
        database.setTransactionSuccessful()
      } finally {
        database.endTransaction()
      }
      // The input list is emitted unchanged for the next step of the chain.
      return@fromCallable tripGroups
    }
  }
}
