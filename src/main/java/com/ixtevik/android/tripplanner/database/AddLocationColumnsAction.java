/*
 * Schema step that adds the W3W and W3W_INFO_URL columns, typed as DbColumns gives them, to the
 * locations table.
 */
package com.ixtevik.android.tripplanner.database;

import android.database.sqlite.SQLiteDatabase;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import rx.functions.Action1;

public final class AddLocationColumnsAction implements Action1<SQLiteDatabase> {

    @Override
    public void call(SQLiteDatabase db) {
        addColumns(db);
    }

    public void addColumns(SQLiteDatabase db) {
        try {
            db.execSQL("ALTER TABLE " + DbTables.LOCATIONS + " ADD COLUMN " + DbColumns.W3W.getName() + " " + DbColumns.W3W.getType());
            db.execSQL("ALTER TABLE " + DbTables.LOCATIONS + " ADD COLUMN " + DbColumns.W3W_INFO_URL.getName() + " " + DbColumns.W3W_INFO_URL.getType());
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
