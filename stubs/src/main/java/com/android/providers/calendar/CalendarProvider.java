package com.android.providers.calendar;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.CalendarContract.Calendars;

/**
 * Stand-in for the device's calendar provider (authority com.android.calendar), which is part of
 * the device and which Robolectric lacks. It keeps CalendarContract.Calendars in an in-memory
 * SQLite database, with the columns the app reads, and answers queries, inserts, updates and
 * deletes on it. Where the app runs under Robolectric it is registered with
 * Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY).
 */
public class CalendarProvider extends ContentProvider {

    private static final String CALENDARS = "calendars";

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + CALENDARS + " ("
                        + Calendars._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + Calendars.CALENDAR_DISPLAY_NAME + " TEXT, "
                        + Calendars.CALENDAR_COLOR + " INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return helper.getReadableDatabase().query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insert(table(uri), null, values);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    private static String table(Uri uri) {
        if (uri.getPathSegments().size() == 1 && CALENDARS.equals(uri.getPathSegments().get(0))) {
            return CALENDARS;
        }
        throw new IllegalArgumentException("Unknown URI " + uri);
    }
}
