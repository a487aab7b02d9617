/*
 * Replaces the stops table: its drop statement runs first, then the DbTables definition creates it
 * afresh.
 */
package com.ixtevik.android.tripplanner.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * Schema step of version 10 to 12: brings the stops table to the current schema. The table is a cache, so it is
 * dropped and recreated empty.
 */
final class MigrationStep4 {
  void migrate(SQLiteDatabase db) {
    db.execSQL(DbTables.STOPS.dropSql());
    DbTables.STOPS.create(db);
  }
}
