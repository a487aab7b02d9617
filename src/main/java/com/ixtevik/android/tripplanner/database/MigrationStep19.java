/*
 * Replaces the segments table and then the segment streets table, each dropped by its own
 * statement before its definition recreates it.
 */
package com.ixtevik.android.tripplanner.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * Schema step of version 19: brings the segments and segment streets tables to the current schema. The tables are caches, so they are
 * dropped and recreated empty.
 */
final class MigrationStep19 {
  void migrate(SQLiteDatabase db) {
    db.execSQL(DbTables.SEGMENTS.dropSql());
    DbTables.SEGMENTS.create(db);
    db.execSQL(DbTables.SEGMENT_STREETS.dropSql());
    DbTables.SEGMENT_STREETS.create(db);
  }
}
