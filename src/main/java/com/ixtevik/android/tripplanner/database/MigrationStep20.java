/*
 * Replaces the private vehicles table: its drop statement runs first, then the DbTables definition
 * creates it afresh.
 */
package com.ixtevik.android.tripplanner.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * Schema step of version 20: brings the private vehicles table to the current schema. The table is a cache, so it is
 * dropped and recreated empty.
 */
final class MigrationStep20 {
  void migrate(SQLiteDatabase db) {
    db.execSQL(DbTables.PRIVATE_VEHICLES.dropSql());
    DbTables.PRIVATE_VEHICLES.create(db);
  }
}
