/*
 * Declares each database column as a ColumnDef holding its name, SQLite type and, for the key, a
 * constraint, then gives many of them further field names. The further names are plain static
 * finals assigned from fields above them, and Java runs such initializers in text order, so an
 * alias must stay below the column it names or it would read as null. DbFields copies these
 * objects, and CursorToServiceConverter looks cursor columns up through their getName.
 */
package com.ixtevik.android.tripplanner.database;

import elrilin.sqlite.ColumnDef;

/**
 * The columns of the app's database (tripgo.db). A column that the code names in several ways has
 * one definition here and its other names point at it.
 */
public final class DbColumns {
    /**
     * Private and never called; the class exists only to hold constants.
     */
    private DbColumns() {
    }

    /**
     * Named _id, which is the row-id column that Android's CursorAdapter expects. In SQLite,
     * INTEGER PRIMARY KEY makes it the rowid, and AUTOINCREMENT keeps ids rising without reusing a
     * deleted row's id: after deleting row 7 of 7, the next insert still gets 8.
     */
    public static final ColumnDef ID = new ColumnDef("_id", "INTEGER", "PRIMARY KEY AUTOINCREMENT");
    public static final ColumnDef NAME = new ColumnDef("name", "TEXT");
    public static final ColumnDef ADDRESS = new ColumnDef("address", "TEXT");
    /**
     * SQLite stores REAL values as 8-byte floating point, so coordinates keep full double
     * precision.
     */
    public static final ColumnDef LAT = new ColumnDef("lat", "REAL");
    public static final ColumnDef LON = new ColumnDef("lon", "REAL");
    /**
     * SQLite stores INTEGER values as signed integers of up to 8 bytes, which cursors read with
     * getLong without loss.
     */
    public static final ColumnDef EXACT = new ColumnDef("exact", "INTEGER");
    public static final ColumnDef BEARING = new ColumnDef("bearing", "INTEGER");
    /**
     * CursorToServiceConverter treats any value above 0 as a favourite, so 1 and 3 both count and
     * 0 does not.
     */
    public static final ColumnDef FAVOURITE = new ColumnDef("favourite", "INTEGER");
    public static final ColumnDef LOCATION_TYPE = new ColumnDef("location_type", "INTEGER");
    public static final ColumnDef PHONE_NUMBER = new ColumnDef("phone_number", "TEXT");
    public static final ColumnDef URL = new ColumnDef("url", "TEXT");
    public static final ColumnDef RATING_COUNT = new ColumnDef("rating_count", "INTEGER");
    public static final ColumnDef AVERAGE_RATING = new ColumnDef("average_rating", "REAL");
    public static final ColumnDef RATING_IMAGE_URL = new ColumnDef("rating_image_url", "TEXT");
    public static final ColumnDef SOURCE = new ColumnDef("source", "TEXT");
    /**
     * Reachable here as SORT_ORDER, FAVOURITE_SORT_ORDER_INDEX, sortOrder and sortOrderColumn, and
     * in DbFields as FAVOURITE_SORT_ORDER_POSITION.
     */
    public static final ColumnDef SORT_ORDER = new ColumnDef("sort_order", "INTEGER");
    public static final ColumnDef TIME_ZONE = new ColumnDef("time_zone", "TEXT");
    public static final ColumnDef POPULARITY = new ColumnDef("popularity", "INTEGER");
    public static final ColumnDef LOCATION_CLASS = new ColumnDef("location_class", "TEXT");
    public static final ColumnDef W3W = new ColumnDef("w3w", "TEXT");
    public static final ColumnDef W3W_INFO_URL = new ColumnDef("w3w_info_url", "TEXT");
    /**
     * The timetable rows' stop code too, read by CursorToServiceConverter through
     * DbFields.STOP_CODE. The aliases stopCode, stopCodeColumn and LOCATION_STOP_CODE all point
     * here.
     */
    public static final ColumnDef STOP_CODE = new ColumnDef("stop_code", "TEXT");
    public static final ColumnDef LAST_UPDATED = new ColumnDef("last_updated", "INTEGER");
    public static final ColumnDef ORIGINAL_NAME = new ColumnDef("original_name", "TEXT");
    public static final ColumnDef OPENING_HOURS = new ColumnDef("opening_hours", "TEXT");
    public static final ColumnDef IMAGE_URL = new ColumnDef("image_url", "TEXT");
    public static final ColumnDef ICON_URL = new ColumnDef("icon_url", "TEXT");
    /**
     * A column separate from region below; regionName aliases this one and regionColumn the other.
     */
    public static final ColumnDef REGION_NAME = new ColumnDef("region_name", "TEXT");
    public static final ColumnDef PROVIDER_NAME = new ColumnDef("provider_name", "TEXT");
    public static final ColumnDef PROVIDER_ID = new ColumnDef("provider_id", "TEXT");
    public static final ColumnDef AMENITIES = new ColumnDef("amenities", "TEXT");
    public static final ColumnDef CACHE_KEY = new ColumnDef("cache_key", "TEXT");
    public static final ColumnDef SCHEDULED_STOP_ID = new ColumnDef("scheduled_stop_id", "INTEGER");
    public static final ColumnDef STOP_FLAG = new ColumnDef("stop_flag", "INTEGER");
    public static final ColumnDef ENABLED_FLAG = new ColumnDef("enabled_flag", "INTEGER");
    public static final ColumnDef EXTRA_FLAG = new ColumnDef("extra_flag", "INTEGER");
    public static final ColumnDef DEFAULT_FLAG = new ColumnDef("default_flag", "INTEGER");
    public static final ColumnDef KEEP_FLAG = new ColumnDef("keep_flag", "INTEGER");
    public static final ColumnDef CODE = new ColumnDef("code", "TEXT");
    public static final ColumnDef SHORT_NAME = new ColumnDef("short_name", "TEXT");
    public static final ColumnDef MODE_IDENTIFIER = new ColumnDef("mode_identifier", "TEXT");
    public static final ColumnDef SERVICES = new ColumnDef("services", "TEXT");
    public static final ColumnDef PARENT_STOP_CODE = new ColumnDef("parent_stop_code", "TEXT");
    public static final ColumnDef STOP_TYPE = new ColumnDef("stop_type", "TEXT");
    /**
     * Holds three states in one INTEGER: CursorToServiceConverter maps -1 to unknown (null), 1 to
     * true and any other value, such as 0, to false.
     */
    public static final ColumnDef WHEELCHAIR_ACCESSIBLE = new ColumnDef("wheelchair_accessible", "INTEGER");
    /**
     * DbFields exposes this column as FILTER.
     */
    public static final ColumnDef CURRENT_FILTER = new ColumnDef("current_filter", "TEXT");
    /**
     * TEXT holding JSON that CursorToServiceConverter turns back into a ModeInfo with Gson. A NULL
     * cell leaves the service without mode info.
     */
    public static final ColumnDef MODE_INFO = new ColumnDef("mode_info", "TEXT");
    public static final ColumnDef HAS_CHILDREN = new ColumnDef("has_children", "INTEGER");
    public static final ColumnDef PARENT_ID = new ColumnDef("parent_id", "INTEGER");
    public static final ColumnDef REFRESH_KEY = new ColumnDef("refresh_key", "TEXT");
    public static final ColumnDef STOP_LOCATION_ID = new ColumnDef("stop_location_id", "INTEGER");
    public static final ColumnDef GROUP_KEY = new ColumnDef("group_key", "TEXT");
    public static final ColumnDef GROUP_HASH_CODE = new ColumnDef("group_hash_code", "INTEGER");
    public static final ColumnDef TIMESTAMP = new ColumnDef("timestamp", "INTEGER");
    public static final ColumnDef PAIR_IDENTIFIER = new ColumnDef("pair_identifier", "TEXT");
    /**
     * Read by CursorToServiceConverter into endStopCode, alongside stopCode from stop_code.
     */
    public static final ColumnDef END_STOP_CODE = new ColumnDef("end_stop_code", "TEXT");
    /**
     * Read as seconds through getStartTimeInSecs, and the only timetable column besides _id that a
     * converter cursor must contain. The alias departureTime also lands here.
     */
    public static final ColumnDef START_TIME = new ColumnDef("start_time", "INTEGER");
    /**
     * Read into TripService as the end time in seconds; an absent column yields 0.
     */
    public static final ColumnDef END_TIME = new ColumnDef("end_time", "INTEGER");
    public static final ColumnDef JULIAN_DAY = new ColumnDef("julian_day", "INTEGER");
    /**
     * Read as a long and narrowed to int, so only values within int range come through unchanged.
     */
    public static final ColumnDef FREQUENCY = new ColumnDef("frequency", "INTEGER");
    public static final ColumnDef SERVICE_NUMBER = new ColumnDef("service_number", "TEXT");
    public static final ColumnDef SERVICE_NAME = new ColumnDef("service_name", "TEXT");
    public static final ColumnDef SERVICE_TRIP_ID = new ColumnDef("service_trip_id", "TEXT");
    public static final ColumnDef SERVICE_OPERATOR = new ColumnDef("service_operator", "TEXT");
    public static final ColumnDef SEARCH_STRING = new ColumnDef("search_string", "TEXT");
    /**
     * Read into TripService as the scheduled time in seconds.
     */
    public static final ColumnDef SERVICE_TIME = new ColumnDef("service_time", "INTEGER");
    public static final ColumnDef SERVICE_DIRECTION = new ColumnDef("service_direction", "TEXT");
    /**
     * Stored as text and parsed with RealTimeStatus.from; REALTIME_STATUS names the same object.
     */
    public static final ColumnDef REAL_TIME_STATUS = new ColumnDef("real_time_status", "TEXT");
    /**
     * A single INTEGER color column, aliased as COLOR. CursorToServiceConverter never reads it and
     * builds colors from the three component columns below.
     */
    public static final ColumnDef SERVICE_COLOR = new ColumnDef("service_color", "INTEGER");
    /**
     * CursorToServiceConverter uses this column as the switch: if it exists and is not NULL, a
     * ServiceColor is built from red, green and blue, so 10, 20 and 30 give ServiceColor(10, 20,
     * 30).
     */
    public static final ColumnDef SERVICE_COLOR_RED = new ColumnDef("service_color_red", "INTEGER");
    public static final ColumnDef SERVICE_COLOR_GREEN = new ColumnDef("service_color_green", "INTEGER");
    public static final ColumnDef SERVICE_COLOR_BLUE = new ColumnDef("service_color_blue", "INTEGER");
    public static final ColumnDef ROUTE_DISPLAY_NAME = new ColumnDef("route_display_name", "TEXT");
    public static final ColumnDef REALTIME_ALTERNATIVE_TEXT = new ColumnDef("realtime_alternative_text", "TEXT");
    public static final ColumnDef CAPACITY = new ColumnDef("capacity", "TEXT");
    public static final ColumnDef ROUTE = new ColumnDef("route", "TEXT");
    public static final ColumnDef SERVICE_ID = new ColumnDef("service_id", "INTEGER");
    public static final ColumnDef SERVICE_GROUP_ID = new ColumnDef("service_group_id", "TEXT");
    /**
     * A column of its own, distinct from start_time. DbFields.DEPARTURE_TIME refers to this one,
     * while the alias departureTime refers to START_TIME.
     */
    public static final ColumnDef DEPARTURE_TIME = new ColumnDef("departure_time", "INTEGER");
    public static final ColumnDef ARRIVAL_TIME = new ColumnDef("arrival_time", "INTEGER");
    public static final ColumnDef SERVICE_SHAPE_ID = new ColumnDef("service_shape_id", "INTEGER");
    public static final ColumnDef SERVICE_STOP_ID = new ColumnDef("service_stop_id", "INTEGER");
    public static final ColumnDef TRAVELLED = new ColumnDef("travelled", "INTEGER");
    public static final ColumnDef IS_DYNAMIC = new ColumnDef("is_dynamic", "INTEGER");
    public static final ColumnDef HAS_SERVICE_STOPS = new ColumnDef("has_service_stops", "INTEGER");
    /**
     * DbFields also names this column WAYPOINT_ENCODING.
     */
    public static final ColumnDef ENCODED_POLYLINE = new ColumnDef("encoded_polyline", "TEXT");
    public static final ColumnDef CANONICAL_TIME = new ColumnDef("canonical_time", "INTEGER");
    public static final ColumnDef METRICS_DEPART = new ColumnDef("metrics_depart", "INTEGER");
    public static final ColumnDef ALERT_TITLE = new ColumnDef("alert_title", "TEXT");
    public static final ColumnDef ALERT_TEXT = new ColumnDef("alert_text", "TEXT");
    public static final ColumnDef REMOTE_HASH_CODE = new ColumnDef("remote_hash_code", "INTEGER");
    public static final ColumnDef LOCATION_ID = new ColumnDef("location_id", "INTEGER");
    public static final ColumnDef LIVE_REF_COUNT = new ColumnDef("live_ref_count", "INTEGER");
    public static final ColumnDef TYPE = new ColumnDef("type", "INTEGER");
    public static final ColumnDef LABEL = new ColumnDef("label", "TEXT");
    public static final ColumnDef LOCATION_KEY = new ColumnDef("location_key", "TEXT");
    public static final ColumnDef TRIP = new ColumnDef("trip", "TEXT");
    public static final ColumnDef SEGMENT = new ColumnDef("segment", "TEXT");
    public static final ColumnDef TRACKING = new ColumnDef("tracking", "INTEGER");
    public static final ColumnDef EXTRA_DATA = new ColumnDef("extra_data", "TEXT");
    /**
     * Separate from service_trip_id, which is the column the alias serviceTripId names.
     */
    public static final ColumnDef TRIP_ID = new ColumnDef("trip_id", "TEXT");
    public static final ColumnDef STOP_ID = new ColumnDef("stop_id", "INTEGER");
    public static final ColumnDef NEXT_DEPARTURE = new ColumnDef("next_departure", "INTEGER");
    public static final ColumnDef REGION = new ColumnDef("region", "TEXT");
    public static final ColumnDef FAVOURITE_ID = new ColumnDef("favourite_id", "INTEGER");
    public static final ColumnDef SUBTYPE = new ColumnDef("subtype", "TEXT");
    public static final ColumnDef DESCRIPTION = new ColumnDef("description", "TEXT");
    public static final ColumnDef KIND = new ColumnDef("kind", "INTEGER");
    public static final ColumnDef LEGACY_NAME = new ColumnDef("legacy_name", "TEXT");
    public static final ColumnDef ALIAS = new ColumnDef("alias", "TEXT");
    public static final ColumnDef UPDATED = new ColumnDef("updated", "INTEGER");
    public static final ColumnDef CITY = new ColumnDef("city", "TEXT");
    public static final ColumnDef COUNTRY = new ColumnDef("country", "TEXT");
    public static final ColumnDef ZONE = new ColumnDef("zone", "TEXT");
    public static final ColumnDef POSTCODE = new ColumnDef("postcode", "TEXT");
    public static final ColumnDef CREATED = new ColumnDef("created", "INTEGER");
    public static final ColumnDef ICON = new ColumnDef("icon", "TEXT");
    public static final ColumnDef MARKER = new ColumnDef("marker", "TEXT");
    public static final ColumnDef LAST_USED = new ColumnDef("last_used", "INTEGER");
    public static final ColumnDef HIDDEN = new ColumnDef("hidden", "INTEGER");
    public static final ColumnDef JSON = new ColumnDef("json", "TEXT");
    /**
     * The last column definition; every alias below may refer only to fields declared up to here.
     */
    public static final ColumnDef MODIFIED = new ColumnDef("modified", "INTEGER");

    // The same columns under the names other parts of the app use.
    public static final ColumnDef id = ID;
    /**
     * Each alias holds a reference to the same ColumnDef, so ID == idColumn is true and an edit to
     * the definition above reaches every name at once.
     */
    public static final ColumnDef idColumn = ID;
    public static final ColumnDef name = NAME;
    public static final ColumnDef nameColumn = NAME;
    public static final ColumnDef address = ADDRESS;
    public static final ColumnDef addressColumn = ADDRESS;
    public static final ColumnDef lat = LAT;
    /**
     * Four extra names for lat, so code written against any of them reads the same REAL column.
     */
    public static final ColumnDef LATITUDE = LAT;
    public static final ColumnDef latitude = LAT;
    public static final ColumnDef latitudeColumn = LAT;
    public static final ColumnDef lon = LON;
    public static final ColumnDef LONGITUDE = LON;
    public static final ColumnDef longitude = LON;
    public static final ColumnDef longitudeColumn = LON;
    public static final ColumnDef exact = EXACT;
    public static final ColumnDef bearing = BEARING;
    public static final ColumnDef favourite = FAVOURITE;
    /**
     * The same object as FAVOURITE, favourite and DbFields.FAVOURITE, so the value rule above
     * applies to every name.
     */
    public static final ColumnDef IS_FAVOURITE = FAVOURITE;
    public static final ColumnDef locationType = LOCATION_TYPE;
    public static final ColumnDef phoneNumber = PHONE_NUMBER;
    /**
     * websiteUrl is the url column, and DbFields.URL is the same object.
     */
    public static final ColumnDef websiteUrl = URL;
    public static final ColumnDef ratingCount = RATING_COUNT;
    public static final ColumnDef averageRating = AVERAGE_RATING;
    public static final ColumnDef source = SOURCE;
    public static final ColumnDef sourceColumn = SOURCE;
    public static final ColumnDef FAVOURITE_SORT_ORDER_INDEX = SORT_ORDER;
    public static final ColumnDef sortOrder = SORT_ORDER;
    public static final ColumnDef sortOrderColumn = SORT_ORDER;
    public static final ColumnDef timeZone = TIME_ZONE;
    public static final ColumnDef popularity = POPULARITY;
    public static final ColumnDef stopCode = STOP_CODE;
    public static final ColumnDef stopCodeColumn = STOP_CODE;
    public static final ColumnDef LOCATION_STOP_CODE = STOP_CODE;
    public static final ColumnDef lastUpdated = LAST_UPDATED;
    public static final ColumnDef originalName = ORIGINAL_NAME;
    public static final ColumnDef openingHours = OPENING_HOURS;
    public static final ColumnDef imageUrl = IMAGE_URL;
    public static final ColumnDef iconUrl = ICON_URL;
    public static final ColumnDef regionName = REGION_NAME;
    public static final ColumnDef providerName = PROVIDER_NAME;
    public static final ColumnDef providerId = PROVIDER_ID;
    public static final ColumnDef amenities = AMENITIES;
    public static final ColumnDef scheduledStopIdColumn = SCHEDULED_STOP_ID;
    public static final ColumnDef defaultFlagColumn = DEFAULT_FLAG;
    public static final ColumnDef keepFlag = KEEP_FLAG;
    public static final ColumnDef code = CODE;
    public static final ColumnDef shortName = SHORT_NAME;
    public static final ColumnDef modeIdentifier = MODE_IDENTIFIER;
    public static final ColumnDef services = SERVICES;
    public static final ColumnDef servicesColumn = SERVICES;
    public static final ColumnDef parentStopCode = PARENT_STOP_CODE;
    public static final ColumnDef stopType = STOP_TYPE;
    public static final ColumnDef wheelchairAccessible = WHEELCHAIR_ACCESSIBLE;
    public static final ColumnDef stopLocationId = STOP_LOCATION_ID;
    public static final ColumnDef groupKey = GROUP_KEY;
    public static final ColumnDef groupHashCode = GROUP_HASH_CODE;
    public static final ColumnDef timestamp = TIMESTAMP;
    /**
     * Resolves to start_time; code needing the departure_time column uses DEPARTURE_TIME instead.
     */
    public static final ColumnDef departureTime = START_TIME;
    public static final ColumnDef serviceTripId = SERVICE_TRIP_ID;
    public static final ColumnDef REALTIME_STATUS = REAL_TIME_STATUS;
    /**
     * Aliases service_color, not any of the red, green or blue columns.
     */
    public static final ColumnDef COLOR = SERVICE_COLOR;
    public static final ColumnDef serviceGroupId = SERVICE_GROUP_ID;
    public static final ColumnDef locationId = LOCATION_ID;
    public static final ColumnDef liveRefCount = LIVE_REF_COUNT;
    public static final ColumnDef typeColumn = TYPE;
    public static final ColumnDef trackingColumn = TRACKING;
    public static final ColumnDef extraDataColumn = EXTRA_DATA;
    public static final ColumnDef tripIdColumn = TRIP_ID;
    public static final ColumnDef stopIdColumn = STOP_ID;
    public static final ColumnDef nextDepartureColumn = NEXT_DEPARTURE;
    public static final ColumnDef regionColumn = REGION;
    public static final ColumnDef favouriteId = FAVOURITE_ID;
    public static final ColumnDef subtypeColumn = SUBTYPE;
    public static final ColumnDef descriptionColumn = DESCRIPTION;
    public static final ColumnDef kindColumn = KIND;
    public static final ColumnDef legacyNameColumn = LEGACY_NAME;
    public static final ColumnDef aliasColumn = ALIAS;
    public static final ColumnDef updatedColumn = UPDATED;
    public static final ColumnDef cityColumn = CITY;
    public static final ColumnDef countryColumn = COUNTRY;
    public static final ColumnDef zoneColumn = ZONE;
    public static final ColumnDef postcodeColumn = POSTCODE;
    public static final ColumnDef createdColumn = CREATED;
    public static final ColumnDef iconColumn = ICON;
    public static final ColumnDef markerColumn = MARKER;
    public static final ColumnDef lastUsedColumn = LAST_USED;
    public static final ColumnDef hiddenColumn = HIDDEN;
    public static final ColumnDef jsonColumn = JSON;
    /**
     * The last alias. StopTimeColumns below reads ID only when its methods run, so its place in
     * the file needs no ordering.
     */
    public static final ColumnDef modifiedColumn = MODIFIED;

    /** The row id that stop rows and timetable rows are keyed by. */
    public static final class StopTimeColumns {
        /**
         * Private and unused, because StopTimeColumns is only a pair of static accessors.
         */
        private StopTimeColumns() {
        }

        /**
         * Computed on each call from ID, so editing the ID definition changes what this returns
         * without any other edit.
         */
        public static String getColumnName() {
            return ID.getName();
        }

        /**
         * Delegates to getColumnName, so both accessors always return the same string and change
         * together if ID is renamed.
         */
        public static String columnName() {
            return getColumnName();
        }
    }
}
