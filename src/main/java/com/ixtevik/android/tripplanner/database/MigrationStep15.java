/*
 * Replaces the services table: its drop statement runs first, then the DbTables definition creates
 * it afresh.
 */
package com.ixtevik.android.tripplanner.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * Schema step of version 15: brings the services table to the current schema. The table is a cache, so it is
 * dropped and recreated empty.
 */
final class MigrationStep15 {
  void migrate(SQLiteDatabase db) {
    db.execSQL(DbTables.SERVICES.dropSql());
    DbTables.SERVICES.create(db);
  }
}
