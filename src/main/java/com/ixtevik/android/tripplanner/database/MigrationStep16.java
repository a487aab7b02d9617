/*
 * Replaces the service stops table: its drop statement runs first, then the DbTables definition
 * creates it afresh.
 */
package com.ixtevik.android.tripplanner.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * Schema step of version 16: brings the service stops table to the current schema. The table is a cache, so it is
 * dropped and recreated empty.
 */
final class MigrationStep16 {
  void migrate(SQLiteDatabase db) {
    db.execSQL(DbTables.SERVICE_STOPS.dropSql());
    DbTables.SERVICE_STOPS.create(db);
  }
}
