/*
 * Stores stop groups in the ScheduledStopsProvider content provider in a single bulk insert, one
 * row per group holding its key, its hash code and the current time.
 */
package com.ixtevik.android.tripplanner.api;

import android.content.ContentValues;
import android.content.Context;

import com.ixtevik.android.tripplanner.database.DbColumns;
import com.ixtevik.android.tripplanner.provider.ScheduledStopsProvider;

import java.util.List;

import elrilin.tripgo.data.locations.LocationsResponse.Group;
import elrilin.tripgo.data.locations.LocationsStore;

public class LocationsWriter implements LocationsStore.Writer {
    private final Context context;

    public LocationsWriter(Context context) {
        this.context = context;
    }

    @Override
    public void saveGroups(List<Group> groups) {
        ContentValues[] values = new ContentValues[groups.size()];
        // values is sized for every group, but index counts only the filled rows, because groups
        // without stops are skipped.
        int index = 0;
        for (Group group : groups) {
            // Groups without stops are not stored.
            if (org.apache.commons.collections4.CollectionUtils.isEmpty(group.getStops())) {
                continue;
            }
            final ContentValues value = new ContentValues(3);
            value.put(DbColumns.groupKey.getName(), group.getKey());
            value.put(DbColumns.groupHashCode.getName(), group.getHashCode());
            // currentTimeMillis is read per row, so timestamps within one batch can differ
            // slightly.
            value.put(DbColumns.timestamp.getName(), System.currentTimeMillis());
            values[index++] = value;
        }

        // copyOf drops the trailing empty slots: with 5 groups of which 2 have no stops, only the
        // first 3 entries are inserted. An empty list leads to a bulk insert of an empty array.
        context.getContentResolver().bulkInsert(ScheduledStopsProvider.GROUPS_URI, java.util.Arrays.copyOf(values, index));
    }
}
