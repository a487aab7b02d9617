/*
 * Gives the timetable and location code a second set of names, each the very same ColumnDef object
 * as in DbColumns. A column reached through either class therefore compares equal by reference and
 * has a single definition. Three names differ from their targets: FAVOURITE_SORT_ORDER_POSITION,
 * FILTER and WAYPOINT_ENCODING.
 */
package com.ixtevik.android.tripplanner.database;

import elrilin.sqlite.ColumnDef;

/**
 * The columns of the timetable and location rows under the names the timetable mapper and the
 * database set-up use; each is the DbColumns column of that name.
 */
public final class DbFields {
    /**
     * Private and never called, so the class holds only constants.
     */
    private DbFields() {
    }

    /**
     * The first read of any field here initializes DbColumns first. DbColumns never refers back to
     * this class, so every value copied is already set and never null.
     */
    public static final ColumnDef ADDRESS = DbColumns.ADDRESS;
    public static final ColumnDef ARRIVAL_TIME = DbColumns.ARRIVAL_TIME;
    public static final ColumnDef AVERAGE_RATING = DbColumns.AVERAGE_RATING;
    public static final ColumnDef BEARING = DbColumns.BEARING;
    public static final ColumnDef CODE = DbColumns.CODE;
    public static final ColumnDef DEPARTURE_TIME = DbColumns.DEPARTURE_TIME;
    public static final ColumnDef END_STOP_CODE = DbColumns.END_STOP_CODE;
    public static final ColumnDef END_TIME = DbColumns.END_TIME;
    public static final ColumnDef EXACT = DbColumns.EXACT;
    public static final ColumnDef FAVOURITE = DbColumns.FAVOURITE;
    /**
     * Reaches DbColumns.SORT_ORDER, the same object as DbColumns.FAVOURITE_SORT_ORDER_INDEX.
     */
    public static final ColumnDef FAVOURITE_SORT_ORDER_POSITION = DbColumns.SORT_ORDER;
    /**
     * FILTER is DbColumns.CURRENT_FILTER, the current_filter column.
     */
    public static final ColumnDef FILTER = DbColumns.CURRENT_FILTER;
    public static final ColumnDef FREQUENCY = DbColumns.FREQUENCY;
    public static final ColumnDef HAS_SERVICE_STOPS = DbColumns.HAS_SERVICE_STOPS;
    public static final ColumnDef ID = DbColumns.ID;
    public static final ColumnDef IS_DYNAMIC = DbColumns.IS_DYNAMIC;
    public static final ColumnDef JULIAN_DAY = DbColumns.JULIAN_DAY;
    public static final ColumnDef LAT = DbColumns.LAT;
    public static final ColumnDef LOCATION_TYPE = DbColumns.LOCATION_TYPE;
    public static final ColumnDef LON = DbColumns.LON;
    /**
     * Holds ModeInfo as JSON text, which CursorToServiceConverter parses with Gson when the cell
     * is not NULL.
     */
    public static final ColumnDef MODE_INFO = DbColumns.MODE_INFO;
    public static final ColumnDef NAME = DbColumns.NAME;
    public static final ColumnDef PAIR_IDENTIFIER = DbColumns.PAIR_IDENTIFIER;
    public static final ColumnDef PHONE_NUMBER = DbColumns.PHONE_NUMBER;
    public static final ColumnDef RATING_COUNT = DbColumns.RATING_COUNT;
    public static final ColumnDef RATING_IMAGE_URL = DbColumns.RATING_IMAGE_URL;
    /**
     * CursorToServiceConverter reads this column through DbFields and parses its text with
     * RealTimeStatus.from.
     */
    public static final ColumnDef REAL_TIME_STATUS = DbColumns.REAL_TIME_STATUS;
    public static final ColumnDef SEARCH_STRING = DbColumns.SEARCH_STRING;
    public static final ColumnDef SERVICES = DbColumns.SERVICES;
    /**
     * The single color column; CursorToServiceConverter reads only the three component columns
     * below and never this one.
     */
    public static final ColumnDef SERVICE_COLOR = DbColumns.SERVICE_COLOR;
    public static final ColumnDef SERVICE_COLOR_BLUE = DbColumns.SERVICE_COLOR_BLUE;
    public static final ColumnDef SERVICE_COLOR_GREEN = DbColumns.SERVICE_COLOR_GREEN;
    /**
     * Red decides whether a color is read at all: only when the column exists and is non-NULL are
     * green and blue read next to it.
     */
    public static final ColumnDef SERVICE_COLOR_RED = DbColumns.SERVICE_COLOR_RED;
    public static final ColumnDef SERVICE_DIRECTION = DbColumns.SERVICE_DIRECTION;
    public static final ColumnDef SERVICE_NAME = DbColumns.SERVICE_NAME;
    public static final ColumnDef SERVICE_NUMBER = DbColumns.SERVICE_NUMBER;
    public static final ColumnDef SERVICE_OPERATOR = DbColumns.SERVICE_OPERATOR;
    public static final ColumnDef SERVICE_SHAPE_ID = DbColumns.SERVICE_SHAPE_ID;
    public static final ColumnDef SERVICE_STOP_ID = DbColumns.SERVICE_STOP_ID;
    public static final ColumnDef SERVICE_TIME = DbColumns.SERVICE_TIME;
    public static final ColumnDef SERVICE_TRIP_ID = DbColumns.SERVICE_TRIP_ID;
    public static final ColumnDef SHORT_NAME = DbColumns.SHORT_NAME;
    public static final ColumnDef SOURCE = DbColumns.SOURCE;
    public static final ColumnDef START_TIME = DbColumns.START_TIME;
    public static final ColumnDef STOP_CODE = DbColumns.STOP_CODE;
    public static final ColumnDef STOP_TYPE = DbColumns.STOP_TYPE;
    public static final ColumnDef TRAVELLED = DbColumns.TRAVELLED;
    public static final ColumnDef URL = DbColumns.URL;
    /**
     * Points at encoded_polyline, so code using either name reads and writes one column.
     */
    public static final ColumnDef WAYPOINT_ENCODING = DbColumns.ENCODED_POLYLINE;
    /**
     * Read by CursorToServiceConverter as -1 for unknown, 1 for accessible and any other value for
     * not accessible.
     */
    public static final ColumnDef WHEELCHAIR_ACCESSIBLE = DbColumns.WHEELCHAIR_ACCESSIBLE;
}
