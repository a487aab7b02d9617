/*
 * Builds the SQL parts for reading the stops of one service trip: a projection drawing on the
 * services, service stops, stops and shapes tables, a selection with two placeholders, and a sort
 * order.
 */
package com.elrilin.android.tripgo.query;

import com.ixtevik.android.tripplanner.database.DbColumns;
import com.ixtevik.android.tripplanner.database.DbTables;

public class StopQueryConstants {
    /**
     * Each column is table-qualified so that columns sharing a name across the joined tables stay
     * unambiguous.
     */
    public static final String[] PROJECTION = new String[]{
            DbTables.SERVICES + "." + DbColumns.ID,
            DbTables.SERVICES + "." + DbColumns.COLOR,
            DbTables.SERVICES + "." + DbColumns.REAL_TIME_STATUS,
            DbTables.SERVICE_STOPS + "." + DbColumns.STOP_CODE,
            DbTables.SERVICE_STOPS + "." + DbColumns.DEPARTURE_TIME,
            DbTables.SERVICE_STOPS + "." + DbColumns.ARRIVAL_TIME,
            DbTables.SERVICE_STOPS + "." + DbColumns.BEARING,
            DbTables.SERVICE_STOPS + "." + DbColumns.WHEELCHAIR_ACCESSIBLE,
            DbTables.STOPS + "." + DbColumns.NAME,
            DbTables.STOPS + "." + DbColumns.ADDRESS,
            DbTables.STOPS + "." + DbColumns.CODE,
            DbTables.STOPS + "." + DbColumns.LAT,
            DbTables.STOPS + "." + DbColumns.LON,
            DbTables.SERVICES + "." + DbColumns.SERVICE_NUMBER,
            DbTables.SHAPES + "." + DbColumns.ENCODED_POLYLINE
    };

    /**
     * The first placeholder binds the service trip id and the second the start time; rows whose
     * start time is 0 also match, whatever the second argument.
     */
    public static final String SELECTION = DbTables.SERVICES + "." + DbColumns.SERVICE_TRIP_ID + " =? AND (" +
            DbTables.SERVICE_STOPS + "." + DbColumns.START_TIME + " =? OR " +
            DbTables.SERVICE_STOPS + "." + DbColumns.START_TIME + " = 0" +
            ")";

    /**
     * Rows come ordered by arrival, then departure, and this is the order in which loadStops keeps
     * the first row per code.
     */
    public static final String SORT_ORDER = DbTables.SERVICE_STOPS + "." + DbColumns.ARRIVAL_TIME + " ASC, " +
            DbTables.SERVICE_STOPS + "." + DbColumns.DEPARTURE_TIME + " ASC";
}
