/*
 * Defines each database table once as a TableDef built from its name and an array of shared
 * DbColumns constants, so one column definition such as STOP_CODE or START_TIME serves every table
 * that has it. The migration steps drop and recreate tables through these same objects,
 * ScheduledStopCursorParser joins SCHEDULED_STOPS with LOCATIONS through them, and TimetableData
 * filters SERVICES by their column names. The lower-case and table-suffixed fields below are plain
 * references to the upper-case constants, so every name of a table is the same object.
 */
package com.ixtevik.android.tripplanner.database;

import elrilin.sqlite.ColumnDef;
import elrilin.sqlite.TableDef;

/**
 * The tables of the app's database (tripgo.db). A table that the code names in several ways has
 * one definition here and its other names point at it.
 */
public final class DbTables {
    /**
     * Private, so the class is never instantiated and only serves its static constants.
     */
    private DbTables() {
    }

    /**
     * LocationValuesBuilder writes only part of these columns, and ScheduledStopCursorParser joins
     * this table to SCHEDULED_STOPS on STOP_CODE.
     */
    public static final TableDef LOCATIONS = new TableDef("locations", new ColumnDef[]{
            DbColumns.ID, DbColumns.NAME, DbColumns.ADDRESS, DbColumns.LAT, DbColumns.LON,
            DbColumns.EXACT, DbColumns.BEARING, DbColumns.FAVOURITE, DbColumns.LOCATION_TYPE, DbColumns.PHONE_NUMBER,
            DbColumns.URL, DbColumns.RATING_COUNT, DbColumns.AVERAGE_RATING, DbColumns.RATING_IMAGE_URL, DbColumns.SOURCE,
            DbColumns.SORT_ORDER, DbColumns.TIME_ZONE, DbColumns.POPULARITY, DbColumns.LOCATION_CLASS, DbColumns.W3W,
            DbColumns.W3W_INFO_URL, DbColumns.STOP_CODE, DbColumns.LAST_UPDATED, DbColumns.ORIGINAL_NAME, DbColumns.OPENING_HOURS,
            DbColumns.IMAGE_URL, DbColumns.ICON_URL, DbColumns.REGION_NAME, DbColumns.PROVIDER_NAME, DbColumns.PROVIDER_ID,
            DbColumns.AMENITIES, DbColumns.CACHE_KEY, DbColumns.SCHEDULED_STOP_ID, DbColumns.STOP_FLAG, DbColumns.ENABLED_FLAG,
            DbColumns.EXTRA_FLAG, DbColumns.FAVOURITE_ID, DbColumns.LIVE_REF_COUNT});
    /**
     * MigrationStep4 replaces this table as a whole, so its rows are lost when that step runs.
     */
    public static final TableDef STOPS = new TableDef("stops", new ColumnDef[]{
            DbColumns.ID, DbColumns.CODE, DbColumns.NAME, DbColumns.ADDRESS, DbColumns.LAT,
            DbColumns.LON, DbColumns.BEARING, DbColumns.SHORT_NAME, DbColumns.MODE_IDENTIFIER, DbColumns.SERVICES,
            DbColumns.PARENT_STOP_CODE, DbColumns.STOP_TYPE, DbColumns.WHEELCHAIR_ACCESSIBLE, DbColumns.CURRENT_FILTER, DbColumns.MODE_INFO,
            DbColumns.DEFAULT_FLAG, DbColumns.POPULARITY, DbColumns.TIME_ZONE, DbColumns.LOCATION_TYPE, DbColumns.EXACT,
            DbColumns.IS_DYNAMIC, DbColumns.SERVICE_STOP_ID});
    /**
     * STOP_CODE is the join key with LOCATIONS, REFRESH_KEY backs the parser's TILE_SELECTION and
     * HAS_CHILDREN is read back as a flag; MigrationStep13 recreates the table empty.
     */
    public static final TableDef SCHEDULED_STOPS = new TableDef("scheduled_stops", new ColumnDef[]{
            DbColumns.ID, DbColumns.STOP_CODE, DbColumns.CODE, DbColumns.STOP_TYPE, DbColumns.REFRESH_KEY,
            DbColumns.SHORT_NAME, DbColumns.SERVICES, DbColumns.MODE_INFO, DbColumns.HAS_CHILDREN, DbColumns.PARENT_ID,
            DbColumns.CURRENT_FILTER, DbColumns.WHEELCHAIR_ACCESSIBLE});
    /**
     * MigrationStep14 recreates this table empty, clearing every GROUP_KEY and TIMESTAMP it held.
     */
    public static final TableDef SCHEDULED_STOP_DOWNLOAD_HISTORY = new TableDef("scheduled_stop_download_history", new ColumnDef[]{
            DbColumns.ID, DbColumns.GROUP_KEY, DbColumns.GROUP_HASH_CODE, DbColumns.TIMESTAMP});
    /**
     * TimetableData filters this table on PAIR_IDENTIFIER or STOP_CODE plus START_TIME, keeps one
     * row per SERVICE_TRIP_ID and START_TIME by the highest FAVOURITE, and matches filter words
     * against SERVICE_NUMBER, SERVICE_NAME and SEARCH_STRING; MigrationStep15 recreates it.
     */
    public static final TableDef SERVICES = new TableDef("services", new ColumnDef[]{
            DbColumns.ID, DbColumns.PAIR_IDENTIFIER, DbColumns.STOP_CODE, DbColumns.END_STOP_CODE, DbColumns.START_TIME,
            DbColumns.END_TIME, DbColumns.JULIAN_DAY, DbColumns.FREQUENCY, DbColumns.SERVICE_NUMBER, DbColumns.SERVICE_NAME,
            DbColumns.SERVICE_TRIP_ID, DbColumns.SERVICE_OPERATOR, DbColumns.SEARCH_STRING, DbColumns.SERVICE_TIME, DbColumns.SERVICE_DIRECTION,
            DbColumns.WHEELCHAIR_ACCESSIBLE, DbColumns.REAL_TIME_STATUS, DbColumns.MODE_INFO, DbColumns.SERVICE_COLOR, DbColumns.SERVICE_COLOR_RED,
            DbColumns.SERVICE_COLOR_GREEN, DbColumns.SERVICE_COLOR_BLUE, DbColumns.FAVOURITE, DbColumns.KEEP_FLAG, DbColumns.ROUTE_DISPLAY_NAME,
            DbColumns.REALTIME_ALTERNATIVE_TEXT, DbColumns.CAPACITY, DbColumns.ROUTE});
    /**
     * Also reachable as stopTimes; MigrationStep16 recreates it empty.
     */
    public static final TableDef SERVICE_STOPS = new TableDef("service_stops", new ColumnDef[]{
            DbColumns.ID, DbColumns.SERVICE_TRIP_ID, DbColumns.SERVICE_ID, DbColumns.STOP_CODE, DbColumns.NAME,
            DbColumns.ADDRESS, DbColumns.LAT, DbColumns.LON, DbColumns.DEPARTURE_TIME, DbColumns.ARRIVAL_TIME,
            DbColumns.START_TIME, DbColumns.BEARING, DbColumns.WHEELCHAIR_ACCESSIBLE, DbColumns.SERVICE_SHAPE_ID, DbColumns.SERVICE_STOP_ID,
            DbColumns.TRAVELLED, DbColumns.IS_DYNAMIC, DbColumns.HAS_SERVICE_STOPS, DbColumns.CANONICAL_TIME, DbColumns.METRICS_DEPART,
            DbColumns.JULIAN_DAY, DbColumns.STOP_TYPE, DbColumns.STOP_LOCATION_ID});
    /**
     * Also reachable as SEGMENT_SHAPES; MigrationStep17 recreates it empty.
     */
    public static final TableDef SHAPES = new TableDef("shapes", new ColumnDef[]{
            DbColumns.ID, DbColumns.SERVICE_TRIP_ID, DbColumns.SERVICE_SHAPE_ID, DbColumns.HAS_SERVICE_STOPS, DbColumns.ENCODED_POLYLINE,
            DbColumns.TRAVELLED, DbColumns.IS_DYNAMIC, DbColumns.SERVICE_COLOR, DbColumns.SERVICE_COLOR_RED, DbColumns.SERVICE_COLOR_GREEN,
            DbColumns.SERVICE_COLOR_BLUE, DbColumns.START_TIME});
    /**
     * MigrationStep18 recreates this table empty.
     */
    public static final TableDef SERVICE_ALERTS = new TableDef("service_alerts", new ColumnDef[]{
            DbColumns.ID, DbColumns.SERVICE_TRIP_ID, DbColumns.SERVICE_GROUP_ID, DbColumns.SERVICE_ID, DbColumns.LOCATION_ID,
            DbColumns.ALERT_TITLE, DbColumns.ALERT_TEXT, DbColumns.URL, DbColumns.REMOTE_HASH_CODE, DbColumns.START_TIME,
            DbColumns.END_TIME});
    /**
     * Has two aliases below, realTimeUpdates and realTimeUpdatesTable, and both are this same
     * object.
     */
    public static final TableDef REAL_TIME_UPDATES = new TableDef("real_time_updates", new ColumnDef[]{
            DbColumns.ID, DbColumns.LOCATION_ID, DbColumns.SERVICE_TRIP_ID, DbColumns.SERVICE_GROUP_ID, DbColumns.LIVE_REF_COUNT,
            DbColumns.START_TIME, DbColumns.END_TIME, DbColumns.REAL_TIME_STATUS});
    /**
     * MigrationStep20 recreates this table empty.
     */
    public static final TableDef PRIVATE_VEHICLES = new TableDef("private_vehicles", new ColumnDef[]{
            DbColumns.ID, DbColumns.TYPE, DbColumns.LABEL, DbColumns.LOCATION_ID, DbColumns.LOCATION_KEY});
    public static final TableDef TRIPS = new TableDef("trips", new ColumnDef[]{
            DbColumns.ID, DbColumns.TRIP, DbColumns.EXTRA_DATA, DbColumns.TRACKING});
    public static final TableDef TRIP_SEGMENTS = new TableDef("trip_segments", new ColumnDef[]{
            DbColumns.ID, DbColumns.SEGMENT, DbColumns.TRIP_ID, DbColumns.TRACKING});
    /**
     * MigrationStep19 recreates this table and SEGMENT_STREETS together, in that order.
     */
    public static final TableDef SEGMENTS = new TableDef("segments", new ColumnDef[]{
            DbColumns.ID, DbColumns.SEGMENT, DbColumns.SERVICE_TRIP_ID, DbColumns.START_TIME, DbColumns.END_TIME});
    public static final TableDef SEGMENT_STREETS = new TableDef("segment_streets", new ColumnDef[]{
            DbColumns.ID, DbColumns.SEGMENT, DbColumns.ENCODED_POLYLINE});
    public static final TableDef FAVOURITES = new TableDef("favourites", new ColumnDef[]{
            DbColumns.ID, DbColumns.NAME, DbColumns.ADDRESS, DbColumns.TYPE, DbColumns.STOP_CODE,
            DbColumns.SERVICES, DbColumns.SORT_ORDER, DbColumns.TRACKING, DbColumns.TRIP_ID, DbColumns.STOP_ID,
            DbColumns.NEXT_DEPARTURE, DbColumns.REGION, DbColumns.FAVOURITE_ID});

    // The same tables under the names other parts of the app use.
    public static final TableDef locations = LOCATIONS;
    /**
     * Each alias copies a reference during class initialization, so it must stay below its target.
     * A qualified reference such as DbTables.LOCATIONS placed above the constant would read null.
     */
    public static final TableDef locationsTable = LOCATIONS;
    public static final TableDef stops = STOPS;
    public static final TableDef stopsTable = STOPS;
    public static final TableDef scheduledStopsTable = SCHEDULED_STOPS;
    /**
     * Despite the name, this is the services table, not SCHEDULED_STOPS.
     */
    public static final TableDef SCHEDULED_SERVICES = SERVICES;
    public static final TableDef servicesTable = SERVICES;
    public static final TableDef stopTimes = SERVICE_STOPS;
    /**
     * This is SHAPES under a second name; there is no separate segment shapes table.
     */
    public static final TableDef SEGMENT_SHAPES = SHAPES;
    public static final TableDef serviceAlerts = SERVICE_ALERTS;
    public static final TableDef realTimeUpdates = REAL_TIME_UPDATES;
    public static final TableDef realTimeUpdatesTable = REAL_TIME_UPDATES;
    public static final TableDef tripsTable = TRIPS;
    public static final TableDef tripSegmentsTable = TRIP_SEGMENTS;
    public static final TableDef segmentsTable = SEGMENTS;
    /**
     * Spelled favorites here, but it is the same FAVOURITES object.
     */
    public static final TableDef favoritesTable = FAVOURITES;
}
