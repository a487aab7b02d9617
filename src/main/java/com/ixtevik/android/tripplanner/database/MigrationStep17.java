/*
 * Replaces the shapes table: its drop statement runs first, then the DbTables definition creates
 * it afresh.
 */
package com.ixtevik.android.tripplanner.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * Schema step of version 17: brings the service shapes table to the current schema. The table is a cache, so it is
 * dropped and recreated empty.
 */
final class MigrationStep17 {
  void migrate(SQLiteDatabase db) {
    db.execSQL(DbTables.SHAPES.dropSql());
    DbTables.SHAPES.create(db);
  }
}
