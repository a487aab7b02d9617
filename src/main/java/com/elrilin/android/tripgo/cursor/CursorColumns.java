/*
 * Keeps column positions in mutable static fields that every reader of stop cursors shares. init
 * must run on a cursor with the expected projection before any index is used. Each later call
 * overwrites the positions for all readers.
 */
package com.elrilin.android.tripgo.cursor;

import android.database.Cursor;

import com.ixtevik.android.tripplanner.database.DbColumns;

/**
 * Indexes of the columns of a service's stops (StopQueryConstants.PROJECTION), looked up by name
 * in the first cursor that init is given; -1 until then.
 */
public final class CursorColumns {
    /**
     * These fields are public and writable. They hold correct positions only for cursors with the
     * same column layout as the one last passed to init.
     */
    public static int serviceId = -1;
    public static int color = -1;
    public static int realTimeStatus = -1;
    public static int code = -1;
    public static int departure = -1;
    public static int arrival = -1;
    public static int bearing = -1;
    public static int wheelchair = -1;
    public static int name = -1;
    public static int address = -1;
    public static int lat = -1;
    public static int lon = -1;
    public static int encodedPolyline = -1;

    private CursorColumns() {
    }

    public static void init(Cursor cursor) {
        // getColumnIndex gives -1 for a column that is absent, so a projection without one of
        // these names leaves that field at -1, the same as before init.
        serviceId = cursor.getColumnIndex(DbColumns.ID.getName());
        color = cursor.getColumnIndex(DbColumns.COLOR.getName());
        realTimeStatus = cursor.getColumnIndex(DbColumns.REAL_TIME_STATUS.getName());
        code = cursor.getColumnIndex(DbColumns.STOP_CODE.getName());
        departure = cursor.getColumnIndex(DbColumns.DEPARTURE_TIME.getName());
        arrival = cursor.getColumnIndex(DbColumns.ARRIVAL_TIME.getName());
        bearing = cursor.getColumnIndex(DbColumns.BEARING.getName());
        wheelchair = cursor.getColumnIndex(DbColumns.WHEELCHAIR_ACCESSIBLE.getName());
        name = cursor.getColumnIndex(DbColumns.NAME.getName());
        address = cursor.getColumnIndex(DbColumns.ADDRESS.getName());
        lat = cursor.getColumnIndex(DbColumns.LAT.getName());
        lon = cursor.getColumnIndex(DbColumns.LON.getName());
        encodedPolyline = cursor.getColumnIndex(DbColumns.ENCODED_POLYLINE.getName());
    }
}
