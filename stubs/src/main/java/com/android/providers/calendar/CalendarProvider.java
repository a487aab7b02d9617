package com.android.providers.calendar;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Instances;

/**
 * Stand-in for the device's calendar provider (authority com.android.calendar), which is part of
 * the device and which Robolectric lacks. It keeps CalendarContract.Calendars and Events in an
 * in-memory SQLite database, with the columns the app reads, and answers queries, inserts, updates
 * and deletes on them; Instances (instances/when/begin/end) gives each event that overlaps the
 * range once, as events here do not repeat. Where the app runs under Robolectric it is registered with
 * Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY).
 */
public class CalendarProvider extends ContentProvider {

    private static final String CALENDARS = "calendars";
    private static final String EVENTS = "events";

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + CALENDARS + " ("
                        + Calendars._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + Calendars.CALENDAR_DISPLAY_NAME + " TEXT, "
                        + Calendars.CALENDAR_COLOR + " INTEGER, "
                        + Calendars.VISIBLE + " INTEGER DEFAULT 1)");
                db.execSQL("CREATE TABLE " + EVENTS + " ("
                        + Events._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + Events.CALENDAR_ID + " INTEGER, "
                        + Events.TITLE + " TEXT, "
                        + Events.EVENT_LOCATION + " TEXT, "
                        + Events.DESCRIPTION + " TEXT, "
                        + Events.DTSTART + " INTEGER, "
                        + Events.DTEND + " INTEGER, "
                        + Events.ALL_DAY + " INTEGER DEFAULT 0)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        java.util.List<String> path = uri.getPathSegments();
        // This stub reads the third and fourth path segments as begin and end milliseconds
        // whatever the second segment says, while the platform's provider also takes whenbyday
        // paths, in Julian days, and search paths.
        if (path.size() == 4 && "instances".equals(path.get(0))) {
            // An instance is its event, as the calendar shows it, over the range asked.
            String instances = "(SELECT e." + Events._ID + " AS " + Instances.EVENT_ID + ", e.*, e." + Events.DTSTART + " AS " + Instances.BEGIN
                    + ", e." + Events.DTEND + " AS " + Instances.END + ", c." + Calendars.VISIBLE + " AS " + Instances.VISIBLE
                    + " FROM " + EVENTS + " e JOIN " + CALENDARS + " c ON c." + Calendars._ID + " = e." + Events.CALENDAR_ID
                    + " WHERE e." + Events.DTSTART + " < " + Long.parseLong(path.get(3)) + " AND e." + Events.DTEND + " > " + Long.parseLong(path.get(2)) + ")";
            return helper.getReadableDatabase().query(instances, projection, selection, selectionArgs, null, null, sortOrder);
        }
        if (path.size() == 2 && EVENTS.equals(path.get(0))) {
            String event = "(SELECT e.*, c." + Calendars.CALENDAR_COLOR + " FROM " + EVENTS + " e JOIN " + CALENDARS + " c ON c." + Calendars._ID
                    + " = e." + Events.CALENDAR_ID + " WHERE e." + Events._ID + " = " + Long.parseLong(path.get(1)) + ")";
            return helper.getReadableDatabase().query(event, projection, selection, selectionArgs, null, null, sortOrder);
        }
        return helper.getReadableDatabase().query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insert(table(uri), null, values);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Only the plain calendars and events URIs are accepted here and in delete, so
        // events/<id>, which the platform's provider updates and deletes, throws
        // IllegalArgumentException.
        return helper.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        // The platform's provider reports MIME types for its event URIs; this stub gives null for
        // every URI.
        return null;
    }

    private static String table(Uri uri) {
        if (uri.getPathSegments().size() == 1 && (CALENDARS.equals(uri.getPathSegments().get(0)) || EVENTS.equals(uri.getPathSegments().get(0)))) {
            return uri.getPathSegments().get(0);
        }
        throw new IllegalArgumentException("Unknown URI " + uri);
    }
}
