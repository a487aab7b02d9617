/*
 * Wraps the app's SQLite helper for the map's stop cache. Reads go through query, which queryStops
 * turns into parsed stops. Writes go through update or bulkInsert. bulkInsert ends by calling
 * refresh, which pushes onto the relay behind refreshSignal. update sends no signal, so a caller
 * that needs markers reloaded after it calls refresh itself.
 */
package com.ixtevik.android.tripplanner.map

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.elrilin.android.common.model.ScheduledStop
import com.ixtevik.android.tripplanner.database.DatabaseHelper
import com.ixtevik.android.tripplanner.database.DbTables
import com.ixtevik.android.tripplanner.database.ScheduledStopCursorParser
import com.jakewharton.rxrelay.PublishRelay
import rx.Completable
import rx.Observable

/**
 * The map's access to the cached stops: queries of the stops with their locations, the stop rows
 * written in batches, and a signal that the map's places changed and its markers should reload.
 */
open class ContentQueryHelper(
    private val databaseHelper: DatabaseHelper,
    private val stopParser: ScheduledStopCursorParser) {

  /**
   * A PublishRelay keeps no past values and cannot terminate, so subscribers see only refreshes
   * made after they subscribe, and no error can end the signal.
   */
  private val refreshes = PublishRelay.create<Unit>()

  /** Emits each time [refresh] is called. */
  val refreshSignal: Observable<Unit> get() = refreshes.asObservable()

  /** Rows of the table (the stops with their locations when null) that match the selection. */
  open fun query(table: String?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor =
      databaseHelper.readableDatabase.query(table ?: ScheduledStopCursorParser.TABLE_NAME, null, selection, selectionArgs,
          null, null, sortOrder)

  /** The cached stops that match the selection. */
  open fun queryStops(selection: String, selectionArgs: Array<String>): List<ScheduledStop> =
      query(null, selection, selectionArgs, null).use { cursor ->
        generateSequence { if (cursor.moveToNext()) stopParser.parse(cursor) else null }.toList()
      }

  /** Updates the matching stop rows when subscribed. */
  open fun update(where: String, whereArgs: Array<String>?, values: ContentValues): Completable = Completable.fromAction {
    // Runs only when the Completable is subscribed, on the subscriber's scheduler; an unsubscribed
    // result writes nothing.
    databaseHelper.writableDatabase.update(DbTables.SCHEDULED_STOPS.tableName, values, where, whereArgs)
  }

  /** Writes the stop rows in one transaction, replacing those of the same id; gives how many were written. */
  open fun bulkInsert(values: Array<ContentValues>): Int {
    val db = databaseHelper.writableDatabase
    var rows = 0
    // All inserts share one transaction, so either every row is committed or, if an insert throws,
    // none are.
    db.beginTransaction()
    try {
      for (row in values) {
        // insertWithOnConflict returns -1 when a row fails, so only written rows are counted; with
        // CONFLICT_REPLACE a row with an existing key replaces the old one and still counts.
        if (db.insertWithOnConflict(DbTables.SCHEDULED_STOPS.tableName, null, row, SQLiteDatabase.CONFLICT_REPLACE) != -1L) rows++
      }
      db.setTransactionSuccessful()
    } finally {
      // In finally, so the transaction is always ended: it commits only if
      // setTransactionSuccessful was reached and otherwise rolls back.
      db.endTransaction()
    }
    // Signals only after the commit, so reloading listeners read the new rows. It runs even when
    // zero rows were written, but not when an insert threw.
    refresh()
    return rows
  }

  open fun refresh() {
    refreshes.call(Unit)
  }
}
