/*
 * Caches bookings in the "my_bookings" SQLite table and their total count in SharedPreferences.
 * saveBookings writes one response in a single transaction and records the count. loadBookings
 * reads rows back by booking index, and deleteBookingsAbove trims rows past an index. The
 * Observable methods do their work only when subscribed, while deleteBookingsAbove runs at once on
 * the calling thread.
 */
package com.ixtevik.android.tripplanner.mybookings

import android.content.SharedPreferences
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.ixtevik.android.tripplanner.database.DatabaseHelper
import com.elrilin.android.tripkit.booking.mybookings.MyBookingsConfirmationResponse
import com.elrilin.android.tripkit.booking.mybookings.MyBookingsResponse
import rx.Observable
import elrilin.sqlite.CursorFunctions

open class MyBookingsRepository(val databaseHelper: DatabaseHelper, val entityAdapter: MyBookingsConfirmationMapper, val sharedPreferences: SharedPreferences) {


    fun saveBookings(bookings: MyBookingsResponse): Observable<MyBookingsResponse> {
        return Observable.fromCallable {
            val db = databaseHelper.writableDatabase

            db.beginTransaction()
            try {
                // CONFLICT_REPLACE makes a row that clashes on a unique key replace the stored
                // one. If any insert throws, endTransaction rolls all of them back.
                for (response in bookings.bookings) {
                    // Saving bookings.

                    db.insertWithOnConflict("my_bookings", null,
                            entityAdapter.toContentValues(response),
                            SQLiteDatabase.CONFLICT_REPLACE);
                }
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }

            // The default -1 forces a write on the first save; commit writes synchronously.
            if (sharedPreferences.getInt("total_bookings_count", -1) != bookings.getCount()) {
                sharedPreferences.edit().putInt("total_bookings_count", bookings.getCount()).commit()
            }

            return@fromCallable bookings
        }
    }

    fun loadBookings(offset: Int, limit: Int): Observable<MyBookingsConfirmationResponse> {
        // Returns up to limit rows with index at least offset, ordered by index; offset 20 and
        // limit 10 gives at most ten rows starting at 20. Each row is emitted and mapped
        // separately.
        return Observable.fromCallable { databaseHelper.getReadableDatabase().query("my_bookings", null,
                MyBookingsColumns.bookingIndexColumn.name + ">= ?", arrayOf(offset.toString()), null, null,
                MyBookingsColumns.bookingIndexColumn.name, limit.toString()) }.flatMap(CursorFunctions.cursorToRows())
                .map { c: Cursor ->

                    val parser = entityAdapter.fromCursor(c)

                    return@map parser
                }
    }

    fun deleteBookingsAbove(bookingIndex: Int) {
        // The comparison is strict, so bookingIndex 5 keeps row 5 and deletes 6 and above.
        databaseHelper.writableDatabase.delete("my_bookings", MyBookingsColumns.bookingIndexColumn.name + "> ?", arrayOf(bookingIndex.toString()))
    }

    fun getTotalBookingsCount(): Observable<Int> {
        // If nothing is stored this reads 0, unlike the -1 used in saveBookings.
        return Observable.fromCallable { sharedPreferences.getInt("total_bookings_count", 0) }
    }
}
