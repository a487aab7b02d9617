/*
 * Replaces the scheduled stops table: its own drop statement runs first, then the DbTables
 * definition creates it afresh.
 */
package com.ixtevik.android.tripplanner.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * Schema step of version 13: brings the scheduled stops table to the current schema. The table is a cache, so it is
 * dropped and recreated empty.
 */
final class MigrationStep13 {
  void migrate(SQLiteDatabase db) {
    db.execSQL(DbTables.SCHEDULED_STOPS.dropSql());
    DbTables.SCHEDULED_STOPS.create(db);
  }
}
