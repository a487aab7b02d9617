/*
 * Turns one cursor row into a TripService. It caches the row-id and start-time column indices per
 * cursor and resolves every other column by name on each call. convert switches to a new cursor by
 * itself, while getStartTimeInSecs needs setCursor or convert to have run first. Columns absent
 * from the cursor read as null text or zero numbers rather than failing.
 */
package com.ixtevik.android.tripplanner.database;

import android.database.Cursor;

import com.elrilin.android.common.model.RealTimeStatus;
import com.google.gson.Gson;
import com.ixtevik.android.tripplanner.model.TripService;

import elrilin.tripkit.routing.ModeInfo;
import elrilin.tripkit.routing.ServiceColor;

/**
 * Reads the timetable rows (the services table) back into TripService objects, as
 * ServiceContentValuesMapper wrote them. setCursor looks the columns up once for a cursor; the
 * other calls read its current row.
 */
public class CursorToServiceConverter {
    private final Gson gson;
    private Cursor cursor;
    private int id;
    private int startTime;

    public CursorToServiceConverter(Gson gson) {
        this.gson = gson;
    }

    /**
     * Both lookups throw IllegalArgumentException when their column is missing, so these two are
     * the only columns a cursor must have.
     */
    public void setCursor(Cursor cursor) {
        this.cursor = cursor;
        id = cursor.getColumnIndexOrThrow(DbColumns.ID.getName());
        startTime = cursor.getColumnIndexOrThrow(DbColumns.START_TIME.getName());
    }

    public long getStartTimeInSecs() {
        return cursor.getLong(startTime);
    }

    /** The service at the cursor's current row. */
    public TripService convert(Cursor cursor) {
        // Identity comparison: a different cursor object re-resolves the cached indices, and the
        // same one keeps them.
        if (this.cursor != cursor) {
            setCursor(cursor);
        }
        TripService service = new TripService();
        service.setId(cursor.getLong(id));
        service.setPairIdentifier(string(DbFields.PAIR_IDENTIFIER.getName()));
        service.setStopCode(string(DbFields.STOP_CODE.getName()));
        service.setEndStopCode(string(DbFields.END_STOP_CODE.getName()));
        service.setStartTimeInSecs(getStartTimeInSecs());
        service.setEndTimeInSecs(number(DbFields.END_TIME.getName()));
        service.setScheduledTimeInSecs(number(DbFields.SERVICE_TIME.getName()));
        service.setFrequency((int) number(DbFields.FREQUENCY.getName()));
        service.setServiceNumber(string(DbFields.SERVICE_NUMBER.getName()));
        service.setServiceName(string(DbFields.SERVICE_NAME.getName()));
        service.setServiceTripId(string(DbFields.SERVICE_TRIP_ID.getName()));
        service.setOperator(string(DbFields.SERVICE_OPERATOR.getName()));
        service.setSearchString(string(DbFields.SEARCH_STRING.getName()));
        service.setDirection(string(DbFields.SERVICE_DIRECTION.getName()));
        // Any positive value counts as a favourite, so 2 gives true, while 0 or an absent column
        // gives false.
        service.setFavourite(number(DbFields.FAVOURITE.getName()) > 0);
        long wheelchair = number(DbFields.WHEELCHAIR_ACCESSIBLE.getName());
        // -1 stores unknown as null, 1 gives true and anything else gives false. An absent column
        // reads 0 and so gives false.
        service.setWheelchairAccessible(wheelchair == -1 ? null : wheelchair == 1);
        String status = string(DbFields.REAL_TIME_STATUS.getName());
        if (status != null) {
            service.setRealTimeStatus(RealTimeStatus.from(status));
        }
        String modeInfo = string(DbFields.MODE_INFO.getName());
        if (modeInfo != null) {
            service.setModeInfo(gson.fromJson(modeInfo, ModeInfo.class));
        }
        // The color is set only when the red column exists and is not NULL; a missing green or
        // blue column then counts as 0.
        int red = cursor.getColumnIndex(DbFields.SERVICE_COLOR_RED.getName());
        if (red != -1 && !cursor.isNull(red)) {
            service.setServiceColor(new ServiceColor((int) number(DbFields.SERVICE_COLOR_RED.getName()),
                    (int) number(DbFields.SERVICE_COLOR_GREEN.getName()), (int) number(DbFields.SERVICE_COLOR_BLUE.getName())));
        }
        return service;
    }

    private String string(String column) {
        int index = cursor.getColumnIndex(column);
        return index == -1 ? null : cursor.getString(index);
    }

    private long number(String column) {
        int index = cursor.getColumnIndex(column);
        return index == -1 ? 0 : cursor.getLong(index);
    }
}
