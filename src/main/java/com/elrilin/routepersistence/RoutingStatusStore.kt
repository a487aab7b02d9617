/*
 * Reads and writes one status row per request id in the routingStatus table, wrapping each
 * database call in an RxJava 1 Single or Completable that runs on the io scheduler when
 * subscribed.
 */
package com.elrilin.routepersistence

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import rx.Completable
import rx.Single
import rx.schedulers.Schedulers

class RoutingStatusStore(private val databaseHelper: SQLiteOpenHelper) {

    fun loadStatus(requestId: String): Single<Pair<String, String?>> =
        Single.fromCallable {
            val status = databaseHelper.readableDatabase.query(
                "routingStatus",
                arrayOf("status", "statusMessage"),
                "requestId = ?",
                arrayOf(requestId),
                null,
                null,
                null
            )
            status.moveToFirst()
            val statusText = status.getString(status.getColumnIndex("status"))
            val statusMessage = status.getString(status.getColumnIndex("statusMessage"))
            status.close()
            statusText to statusMessage
        }
            .subscribeOn(Schedulers.io())


    fun saveStatus(requestId: String, status: String, statusMessage: String?): Completable =
        Completable.fromAction {
            val values = ContentValues().apply {
                put("status", status)
                // A null statusMessage is stored as SQL NULL and read back as null by loadStatus.
                put("statusMessage", statusMessage)
                put("requestId", requestId)
            }
            // With CONFLICT_REPLACE, a row that breaks a unique constraint is deleted and this one
            // inserted, so repeated saves overwrite in place when requestId is so constrained.
            databaseHelper.writableDatabase.insertWithOnConflict("routingStatus", null, values, SQLiteDatabase.CONFLICT_REPLACE)
        }
            .subscribeOn(Schedulers.io())
}
