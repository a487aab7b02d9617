/*
 * Converts favorites to and from rows of the favorites table. toContentValues stores the whole
 * favorite as Gson JSON in one column and also copies its id, type, location name and address, and
 * stop code and services into their own columns. fromCursor rebuilds a favorite from the JSON
 * column alone, so the other columns are never read back here.
 */
package com.ixtevik.android.tripplanner.favorites.data;

import android.content.ContentValues;
import android.database.Cursor;

import com.ixtevik.android.tripplanner.favorites.model.Favorite;
import com.google.gson.Gson;
import com.elrilin.android.common.model.Location;
import com.elrilin.android.common.model.ScheduledStop;

import elrilin.sqlite.ContentValuesConverter;

public class FavoriteMapper implements ContentValuesConverter<Favorite> {
    private final Gson gson;

    public FavoriteMapper(Gson gson) {
        this.gson = gson;
    }

    /**
     * Reads only the json column, so the cursor must already sit on a row whose projection
     * includes that column.
     */
    public Favorite fromCursor(Cursor cursor) {
        int colIndex = cursor.getColumnIndex(FavoritesTable.jsonColumn.getName());
        String json = cursor.getString(colIndex);
        return gson.fromJson(json, Favorite.class);
    }

    @Override
    public ContentValues toContentValues(Favorite favorite) {
        ContentValues values = new ContentValues(FavoritesTable.table.getColumns().length);

        values.put(FavoritesTable.objectIdColumn.getName(), favorite.generateId());
        values.put(FavoritesTable.typeColumn.getName(), favorite.getType());

        final Location location = favorite.resolveLocation();
        // When the favorite has no location or no stop, those columns are simply left out of the
        // values rather than put as null.
        if (location != null) {
            values.put(FavoritesTable.nameColumn.getName(), location.getName());
            values.put(FavoritesTable.addressColumn.getName(), location.getAddress());
        }

        final ScheduledStop stop = favorite.getStop();
        if (stop != null) {
            values.put(FavoritesTable.stopCodeColumn.getName(), stop.getCode());
            values.put(FavoritesTable.servicesColumn.getName(), stop.getServices());
        }

        // Written last, this holds the full favorite and is the only column fromCursor reads back.
        values.put(FavoritesTable.jsonColumn.getName(), gson.toJson(favorite));

        return values;
    }
}
