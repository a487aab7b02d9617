/*
 * Maps one row of the stop-and-location join into a ScheduledStop. Every column is read by name
 * through getColumnIndexOrThrow, so a cursor lacking any of them makes parse throw
 * IllegalArgumentException. The caller positions the cursor on a row and owns it; parse neither
 * moves nor closes it. The Gson passed to the constructor decodes the MODE_INFO JSON column.
 */
package com.ixtevik.android.tripplanner.database;

import android.database.Cursor;

import com.elrilin.android.common.model.ScheduledStop;
import com.elrilin.android.common.model.StopType;
import com.google.gson.Gson;

import elrilin.tripkit.routing.ModeInfo;

/**
 * Reads the cached stops: a stop's row in the scheduled stops table joined with its location row
 * by stop code.
 */
public class ScheduledStopCursorParser {
    /** The stops with their locations, as one table to query. */
    public static final String TABLE_NAME = DbTables.SCHEDULED_STOPS + " JOIN " + DbTables.LOCATIONS
            + " USING (" + DbColumns.STOP_CODE + ")";

    /** The stops of the tiles in place of the marker, one placeholder a tile key. */
    public static final String TILE_SELECTION = DbColumns.REFRESH_KEY + " IN (<REPLACE_WITH_VAR_ARGS>)";

    /**
     * Reused for every parse call; only the mode info column goes through it.
     */
    private final Gson gson;

    public ScheduledStopCursorParser(Gson gson) {
        this.gson = gson;
    }

    /** The stop at the cursor's row. */
    public ScheduledStop parse(Cursor cursor) {
        ScheduledStop stop = new ScheduledStop();
        // The row id fills both the id and the stop id, so the two are always equal on a parsed
        // stop.
        stop.setId(cursor.getLong(cursor.getColumnIndexOrThrow(DbColumns.ID.getName())));
        stop.setStopId(stop.getId());
        stop.setCode(cursor.getString(cursor.getColumnIndexOrThrow(DbColumns.STOP_CODE.getName())));
        stop.setName(cursor.getString(cursor.getColumnIndexOrThrow(DbColumns.NAME.getName())));
        stop.setAddress(cursor.getString(cursor.getColumnIndexOrThrow(DbColumns.ADDRESS.getName())));
        stop.setLat(cursor.getDouble(cursor.getColumnIndexOrThrow(DbColumns.LAT.getName())));
        stop.setLon(cursor.getDouble(cursor.getColumnIndexOrThrow(DbColumns.LON.getName())));
        stop.setBearing(cursor.getInt(cursor.getColumnIndexOrThrow(DbColumns.BEARING.getName())));
        // Set to 1 for every parsed stop, whatever the location row holds.
        stop.setLocationType(1);
        stop.setType(StopType.from(cursor.getString(cursor.getColumnIndexOrThrow(DbColumns.STOP_TYPE.getName()))));
        stop.setShortName(cursor.getString(cursor.getColumnIndexOrThrow(DbColumns.SHORT_NAME.getName())));
        stop.setServices(cursor.getString(cursor.getColumnIndexOrThrow(DbColumns.SERVICES.getName())));
        stop.setCurrentFilter(cursor.getString(cursor.getColumnIndexOrThrow(DbColumns.CURRENT_FILTER.getName())));
        // Any positive value marks the stop as a parent; 0 leaves it a plain stop.
        stop.setIsParent(cursor.getInt(cursor.getColumnIndexOrThrow(DbColumns.HAS_CHILDREN.getName())) > 0);
        String modeInfo = cursor.getString(cursor.getColumnIndexOrThrow(DbColumns.MODE_INFO.getName()));
        // A NULL column leaves the mode info unset, while a malformed JSON string makes Gson throw
        // instead.
        if (modeInfo != null) {
            stop.setModeInfo(gson.fromJson(modeInfo, ModeInfo.class));
        }
        return stop;
    }
}
