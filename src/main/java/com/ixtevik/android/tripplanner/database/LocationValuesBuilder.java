/*
 * Turns a Location into ContentValues keyed by DbColumns names, with one put per field and
 * booleans stored as 1 or 0. The builder keeps no state, so one instance can serve any number of
 * calls. Columns it never sets, such as the flags and image URLs further down the LOCATIONS
 * definition, are simply absent from the result.
 */
package com.ixtevik.android.tripplanner.database;

import android.content.ContentValues;

import com.elrilin.android.common.model.Location;
import com.elrilin.android.common.model.ScheduledStop;

/**
 * A location as a row of the locations table, the columns LocationCursorMapper reads back. A
 * location without an id gets a new row.
 */
public final class LocationValuesBuilder {

    /**
     * Builds a fresh ContentValues on every call. The location must be non-null, because its
     * getters are called unconditionally.
     */
    public ContentValues build(Location location) {
        ContentValues values = new ContentValues();
        // An id of 0 or below is left out, so the database picks the row id; an id of 42 is
        // written as 42.
        if (location.getId() > 0) {
            values.put(DbColumns.ID.getName(), location.getId());
        }
        values.put(DbColumns.NAME.getName(), location.getName());
        values.put(DbColumns.ADDRESS.getName(), location.getAddress());
        values.put(DbColumns.LAT.getName(), location.getLat());
        values.put(DbColumns.LON.getName(), location.getLon());
        values.put(DbColumns.EXACT.getName(), location.isExact() ? 1 : 0);
        values.put(DbColumns.BEARING.getName(), location.getBearing());
        values.put(DbColumns.FAVOURITE.getName(), location.isFavourite() ? 1 : 0);
        values.put(DbColumns.LOCATION_TYPE.getName(), location.getLocationType());
        values.put(DbColumns.PHONE_NUMBER.getName(), location.getPhoneNumber());
        values.put(DbColumns.URL.getName(), location.getUrl());
        values.put(DbColumns.RATING_COUNT.getName(), location.getRatingCount());
        values.put(DbColumns.AVERAGE_RATING.getName(), location.getAverageRating());
        values.put(DbColumns.RATING_IMAGE_URL.getName(), location.getRatingImageUrl());
        values.put(DbColumns.SOURCE.getName(), location.getSource());
        values.put(DbColumns.FAVOURITE_SORT_ORDER_INDEX.getName(), location.getFavouriteSortOrderIndex());
        values.put(DbColumns.TIME_ZONE.getName(), location.getTimeZone());
        values.put(DbColumns.POPULARITY.getName(), location.getPopularity());
        values.put(DbColumns.LOCATION_CLASS.getName(), location.getLocationClass());
        values.put(DbColumns.W3W.getName(), location.getW3w());
        values.put(DbColumns.W3W_INFO_URL.getName(), location.getW3wInfoURL());
        // Only a ScheduledStop gets a STOP_CODE, which is the key the stop cursor join matches on.
        // For any other location, the column is absent from the values.
        if (location instanceof ScheduledStop) {
            values.put(DbColumns.STOP_CODE.getName(), ((ScheduledStop) location).getCode());
        }
        return values;
    }
}
