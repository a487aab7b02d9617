/*
 * Subclasses pass their TableUris to the constructor and inject databaseHelper in onCreate. Every
 * operation first maps the URI to one of those tables through tableOf and then runs the matching
 * SQLite call. Query cursors watch the requested URI, and every successful write notifies that
 * URI, so open cursors learn of changes.
 */
package com.ixtevik.android.tripplanner.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.ContentUris;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.ixtevik.android.tripplanner.database.DatabaseHelper;

/**
 * Serves a fixed set of tables of the app's database, one URI each: plain queries, inserts
 * (replacing a row of the same key), bulk inserts in one transaction, updates and deletes, each
 * write notifying the table's URI.
 */
abstract class TableProvider extends ContentProvider {
    /**
     * Set by the subclass's injection in onCreate; it is null until then.
     */
    DatabaseHelper databaseHelper;

    private final TableUri[] tables;

    TableProvider(TableUri... tables) {
        this.tables = tables;
    }

    /** The sort order of a query that gives none. */
    String defaultSortOrder(TableUri table) {
        // Returning null lets SQLite pick its own row order; TimetableProvider overrides this.
        return null;
    }

    /**
     * Only the path is compared, not the authority. A URI with an appended id, such as the one
     * insert returns, does not match and ends in the exception.
     */
    TableUri tableOf(Uri uri) {
        for (TableUri table : tables) {
            if (table.getContentUri().getPath().equals(uri.getPath())) {
                return table;
            }
        }
        throw new IllegalArgumentException("Unknown URI: " + uri);
    }

    @Override
    public String getType(Uri uri) {
        // Always the directory type; for a table named t this gives vnd.android.cursor.dir/t.
        return "vnd.android.cursor.dir/" + tableOf(uri).getTable().getTableName();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        TableUri table = tableOf(uri);
        // The caller's sort order wins; the default is used only when the caller passes null.
        Cursor cursor = databaseHelper.getReadableDatabase().query(table.getTable().getTableName(), projection,
                selection, selectionArgs, null, null, sortOrder != null ? sortOrder : defaultSortOrder(table));
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // CONFLICT_REPLACE deletes the row that clashes on a unique key and inserts the new values
        // in its place.
        long id = databaseHelper.getWritableDatabase().insertWithOnConflict(tableOf(uri).getTable().getTableName(), null,
                values, SQLiteDatabase.CONFLICT_REPLACE);
        // -1 is SQLite's failure result; a failed insert sends no notification.
        if (id == -1) {
            return null;
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        String table = tableOf(uri).getTable().getTableName();
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        int rows = 0;
        // All rows go into one transaction. If an exception escapes the loop, endTransaction runs
        // without setTransactionSuccessful and every row is rolled back.
        db.beginTransaction();
        try {
            for (ContentValues row : values) {
                // Null rows are skipped and failed inserts are not counted, but neither stops the
                // batch. For 5 values with one null and one failure, the result is 3.
                if (row != null && db.insertWithOnConflict(table, null, row, SQLiteDatabase.CONFLICT_REPLACE) != -1) {
                    rows++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // One notification covers the whole batch and is sent even when no row was inserted.
        getContext().getContentResolver().notifyChange(uri, null);
        return rows;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int rows = databaseHelper.getWritableDatabase().update(tableOf(uri).getTable().getTableName(), values, selection, selectionArgs);
        // The URI is notified even when zero rows changed.
        getContext().getContentResolver().notifyChange(uri, null);
        return rows;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int rows = databaseHelper.getWritableDatabase().delete(tableOf(uri).getTable().getTableName(), selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return rows;
    }
}
