/*
 * Rebuilds a Location from the cursor's current row, reading each column by name through
 * DbColumns. If the row has a stop code and its location type is 1, the result is instead a
 * ScheduledStop built from that Location plus the stop columns, with mode info parsed from JSON by
 * Gson. The cursor must already be on a row, because the mapper never moves it.
 */
package com.ixtevik.android.tripplanner.database;

import android.database.Cursor;

import com.google.gson.Gson;
import com.elrilin.android.common.model.Location;
import com.elrilin.android.common.model.ScheduledStop;
import com.elrilin.android.common.model.StopType;

import elrilin.tripkit.routing.ModeInfo;

public final class LocationCursorMapper implements CursorMapper<Location> {
    /**
     * One Gson per mapper, reused for the mode-info JSON of every stop row.
     */
    private final Gson gson;

    public LocationCursorMapper() {
        gson = new Gson();
    }

    @Override
    public Location call(Cursor cursor) {
        return fromCursor(cursor);
    }

    public Location fromCursor(Cursor cursor) {
        // Read first because it is stored on the Location and also decides below whether a stop is
        // built.
        int locationType = cursor.getInt(cursor.getColumnIndex(DbColumns.LOCATION_TYPE.getName()));

        Location location = new Location();
        // Every column read here must be in the cursor; only the stop code below is looked up with
        // a -1 check.
        location.setId(cursor.getLong(cursor.getColumnIndex(DbColumns.ID.getName())));
        location.setName(cursor.getString(cursor.getColumnIndex(DbColumns.NAME.getName())));
        location.setAddress(cursor.getString(cursor.getColumnIndex(DbColumns.ADDRESS.getName())));
        location.setLat(cursor.getDouble(cursor.getColumnIndex(DbColumns.LAT.getName())));
        location.setLon(cursor.getDouble(cursor.getColumnIndex(DbColumns.LON.getName())));
        // EXACT, and IS_FAVOURITE below, are stored as integers, and any value above zero reads as
        // true.
        location.setExact(cursor.getInt(cursor.getColumnIndex(DbColumns.EXACT.getName())) > 0);
        location.setBearing(cursor.getInt(cursor.getColumnIndex(DbColumns.BEARING.getName())));
        location.isFavourite(cursor.getInt(cursor.getColumnIndex(DbColumns.IS_FAVOURITE.getName())) > 0);
        location.setLocationType(locationType);
        location.setPhoneNumber(cursor.getString(cursor.getColumnIndex(DbColumns.PHONE_NUMBER.getName())));
        location.setUrl(cursor.getString(cursor.getColumnIndex(DbColumns.URL.getName())));
        location.setRatingCount(cursor.getInt(cursor.getColumnIndex(DbColumns.RATING_COUNT.getName())));
        location.setAverageRating(cursor.getFloat(cursor.getColumnIndex(DbColumns.AVERAGE_RATING.getName())));
        location.setRatingImageUrl(cursor.getString(cursor.getColumnIndex(DbColumns.RATING_IMAGE_URL.getName())));
        location.setSource(cursor.getString(cursor.getColumnIndex(DbColumns.SOURCE.getName())));
        location.setFavouriteSortOrderIndex(cursor.getInt(cursor.getColumnIndex(DbColumns.FAVOURITE_SORT_ORDER_INDEX.getName())));
        location.setTimeZone(cursor.getString(cursor.getColumnIndex(DbColumns.TIME_ZONE.getName())));
        location.setPopularity(cursor.getInt(cursor.getColumnIndex(DbColumns.POPULARITY.getName())));
        location.setLocationClass(cursor.getString(cursor.getColumnIndex(DbColumns.LOCATION_CLASS.getName())));
        location.setW3w(cursor.getString(cursor.getColumnIndex(DbColumns.W3W.getName())));
        location.setW3wInfoURL(cursor.getString(cursor.getColumnIndex(DbColumns.W3W_INFO_URL.getName())));

        // The stop code column may be missing from the cursor. getColumnIndex then returns -1,
        // stopCode stays null, and the row maps to a plain Location.
        String stopCode = null;
        final int stopCodeColumnIndex = cursor.getColumnIndex(DbColumns.STOP_CODE.getName());
        if (stopCodeColumnIndex != -1) {
            stopCode = cursor.getString(stopCodeColumnIndex);
        }
        // Example: location type 1 with a stop code gives a ScheduledStop. Type 1 with a null
        // code, or any other type, stays a plain Location.
        if (stopCode != null && locationType == 1) {
            // Built around the Location filled in above, then given the columns that only stops
            // have.
            ScheduledStop stop = new ScheduledStop(location);
            stop.setCode(stopCode);
            stop.setCurrentFilter(cursor.getString(cursor.getColumnIndex(DbColumns.CURRENT_FILTER.getName())));
            stop.setStopId(cursor.getLong(cursor.getColumnIndex(DbColumns.ID.getName())));
            stop.setType(StopType.from(cursor.getString(cursor.getColumnIndex(DbColumns.STOP_TYPE.getName()))));
            stop.setShortName(cursor.getString(cursor.getColumnIndex(DbColumns.SHORT_NAME.getName())));
            stop.setServices(cursor.getString(cursor.getColumnIndex(DbColumns.SERVICES.getName())));
            // MODE_INFO holds the JSON for ModeInfo, and Gson returns null when the column value
            // is null.
            stop.setModeInfo(gson.fromJson(cursor.getString(cursor.getColumnIndex(DbColumns.MODE_INFO.getName())), ModeInfo.class));

            return stop;
        }

        return location;
    }
}
