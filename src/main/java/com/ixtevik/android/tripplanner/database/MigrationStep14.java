/*
 * Replaces the scheduled stop download history table: its drop statement runs first, then the
 * DbTables definition creates it again, empty.
 */
package com.ixtevik.android.tripplanner.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * Schema step of version 14: brings the scheduled stop download history to the current schema. The table is a cache, so it is
 * dropped and recreated empty.
 */
final class MigrationStep14 {
  void migrate(SQLiteDatabase db) {
    db.execSQL(DbTables.SCHEDULED_STOP_DOWNLOAD_HISTORY.dropSql());
    DbTables.SCHEDULED_STOP_DOWNLOAD_HISTORY.create(db);
  }
}
