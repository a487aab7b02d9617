/*
 * Upserts a row on a raw SQLiteDatabase. It joins the key columns into an AND-joined equality
 * clause and tries an update with it. When a row matches, it reads that row's rowid back with the
 * same clause; otherwise it inserts.
 */
package com.elrilin.android.common.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import elrilin.sqlite.ColumnDef;
import elrilin.sqlite.TableDef;

/**
 * Writes that keep one row per key.
 */
public final class DbUtils {
    private DbUtils() {
    }

    /**
     * Updates the row whose key columns hold the values' keys, or inserts one when there is none.
     * Returns the row id, or -1 when the insert fails.
     */
    public static long insertOrUpdate(SQLiteDatabase db, TableDef table, ContentValues values, ColumnDef... keys) {
        StringBuilder where = new StringBuilder();
        String[] args = new String[keys.length];
        for (int i = 0; i < keys.length; i++) {
            String key = keys[i].getName();
            // A missing or null key cannot be matched with "= ?", so the values go straight to an
            // insert and no update is tried.
            if (!values.containsKey(key) || values.get(key) == null) {
                return db.insert(table.getTableName(), null, values);
            }
            where.append(i == 0 ? "" : " AND ").append(key).append(" = ?");
            // Keys are bound as strings in clause order. For keys {a, b} the clause is "a = ? AND
            // b = ?" and args holds a's value, then b's.
            args[i] = values.getAsString(key);
        }
        if (db.update(table.getTableName(), values, where.toString(), args) > 0) {
            // update returns a count, not a row id, so the rowid is queried with the same clause.
            // If several rows match, the first one the cursor yields is returned.
            Cursor cursor = db.query(table.getTableName(), new String[]{"rowid"}, where.toString(), args, null, null, null);
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getLong(0);
                }
            } finally {
                cursor.close();
            }
        }
        // This insert runs when no row matched, or when the read-back found no row.
        return db.insert(table.getTableName(), null, values);
    }
}
