/*
 * Replaces the service alerts table: its drop statement runs first, then the DbTables definition
 * creates it afresh.
 */
package com.ixtevik.android.tripplanner.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * Schema step of version 18: brings the service alerts table to the current schema. The table is a cache, so it is
 * dropped and recreated empty.
 */
final class MigrationStep18 {
  void migrate(SQLiteDatabase db) {
    db.execSQL(DbTables.SERVICE_ALERTS.dropSql());
    DbTables.SERVICE_ALERTS.create(db);
  }
}
