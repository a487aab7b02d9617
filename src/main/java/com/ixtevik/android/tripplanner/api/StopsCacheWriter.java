/*
 * Turns groups of scheduled stops from the locations repository into database rows and
 * bulk-inserts them through content providers. For each group with a key and stops, loadStopIds
 * first reads the ids already stored under that refresh key. buildValues then reuses those ids by
 * stop code, so stored stops keep their ids and new ones get random ids. buildValues fills two
 * lists in step, one stop row and one location row per stop and per child, so index i of both
 * lists describes the same stop. insertBatches cuts both lists at the same indices, sending stop
 * rows through the ContentQueryHelper and location rows to LOCATIONS_URI.
 */
package com.ixtevik.android.tripplanner.api;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.ixtevik.android.tripplanner.database.DbColumns;
import com.ixtevik.android.tripplanner.map.ContentQueryHelper;
import com.ixtevik.android.tripplanner.provider.ScheduledStopsProvider;
import com.google.gson.Gson;
import com.elrilin.android.common.model.ScheduledStop;
import com.elrilin.android.common.util.DebugLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import elrilin.tripgo.data.locations.LocationsRepository;
import elrilin.tripgo.data.locations.LocationsResponse;

public class StopsCacheWriter implements LocationsRepository.GroupsSaver {

    private static final String TAG = DebugLog.makeTag("LocationsApi");

    private final Context context;
    private final Gson gson;
    /**
     * Receives only the stop-row half of each batch; location rows go through the context's
     * content resolver instead.
     */
    private ContentQueryHelper locationMapper;
    // One generator for every group, so that groups written in the same millisecond don't draw the
    // same ids; new ids fall in the range 0 to Integer.MAX_VALUE - 1.
    private final Random rng = new Random();

    public StopsCacheWriter(Context context, Gson gson, ContentQueryHelper locationMapper) {
        this.context = context;
        this.gson = gson;
        this.locationMapper = locationMapper;
    }

    /**
     * Rows from every group are gathered first and inserted in one run at the end. A group with a
     * null key, or with a null or empty stop list, adds nothing.
     */
    @Override
    public void saveGroups(List<LocationsResponse.Group> response) {

        List<ContentValues> modeLocationCvs = new ArrayList<>();
        List<ContentValues> locationCvs = new ArrayList<>();

        for (LocationsResponse.Group group : response) {
            String refreshKey = group.getKey();
            List<ScheduledStop> stops = group.getStops();
            if (refreshKey != null && !org.apache.commons.collections4.CollectionUtils.isEmpty(stops)) {

                // One query per group, so ids are matched only among stops saved under the same
                // refresh key.
                Map<String, Integer> locationIds = loadStopIds(
                        refreshKey
                );

                buildValues(
                        refreshKey, locationIds,
                        stops, modeLocationCvs, locationCvs
                );
            }
        }

        // Fewer processors get a longer pause between batches
        int numProcessors = Runtime.getRuntime().availableProcessors();
        // With 8 cores the pause is 0 ms, with 2 or 3 cores it is 200 ms, and with 1 core 600 ms;
        // it follows every batch, the last one included.
        long sleepBetweenInserts = numProcessors >= 4 ? 0 :
                numProcessors >= 2 ? 200 : 600;
        // buildValues adds one row to each list for every stop and child, so the sizes match here,
        // and insertBatches depends on that. Empty input still reaches insertBatches, which then
        // runs one pass with empty arrays.
        if (modeLocationCvs.size() == locationCvs.size()) {
            insertBatches(modeLocationCvs, locationCvs, sleepBetweenInserts);
            modeLocationCvs.clear();
            locationCvs.clear();
        }
    }

    /**
     * Appends rows for each stop, then for each of its children. Ids come from existingIds by stop
     * code, else from rng. For example, with existingIds {A=17}, stop A with a new child B yields
     * a row for A with id 17 and a row for B with a fresh random id and parent id 17. Only parent
     * stop rows carry mode info as JSON; child rows instead carry the parent id and a zero child
     * flag.
     */
    private void buildValues(
            String refreshKey, Map<String, Integer> existingIds,
            List<ScheduledStop> stops,
            List<ContentValues> modeLocationVals, List<ContentValues> locationVals) {

        if (refreshKey == null || stops == null) {
            return;
        }

        Iterator<ScheduledStop> iter = stops.iterator();


        while (iter.hasNext()) {
            ScheduledStop stop = iter.next();
            Integer parentId = (existingIds == null) ? null : existingIds.get(stop.getCode());
            if (parentId == null) {
                parentId = rng.nextInt(Integer.MAX_VALUE);
            }

            ContentValues modeLocationValue = new ContentValues(8);
            modeLocationValue.put(DbColumns.StopTimeColumns.getColumnName(), parentId);
            // The type is stored in its string form, or as null when the stop has no type.
            modeLocationValue.put(DbColumns.STOP_TYPE.getName(), (stop.getType() == null) ? null : stop.getType().toString());
            modeLocationValue.put(DbColumns.REFRESH_KEY.getName(), refreshKey);
            modeLocationValue.put(DbColumns.STOP_CODE.getName(), stop.getCode());
            modeLocationValue.put(DbColumns.SHORT_NAME.getName(), stop.getShortName());
            modeLocationValue.put(DbColumns.SERVICES.getName(), stop.getServices());
            modeLocationValue.put(DbColumns.MODE_INFO.getName(), gson.toJson(stop.getModeInfo()));
            modeLocationValue.put(DbColumns.HAS_CHILDREN.getName(), stop.hasChildren() ? 1 : 0);
            modeLocationVals.add(modeLocationValue);

            ContentValues locationValue = new ContentValues(9);
            locationValue.put(DbColumns.LOCATION_STOP_CODE.getName(), stop.getCode());
            locationValue.put(DbColumns.NAME.getName(), stop.getName());
            locationValue.put(DbColumns.ADDRESS.getName(), stop.getAddress());
            locationValue.put(DbColumns.LAT.getName(), stop.getLat());
            locationValue.put(DbColumns.LON.getName(), stop.getLon());
            locationValue.put(DbColumns.BEARING.getName(), stop.getBearing());
            // Every location row, parent or child, gets the same fixed values for these three
            // flags.
            locationValue.put(DbColumns.STOP_FLAG.getName(), 1);
            locationValue.put(DbColumns.ENABLED_FLAG.getName(), 1);
            locationValue.put(DbColumns.EXTRA_FLAG.getName(), 0);

            locationVals.add(locationValue);

            // Manage children

            if (stop.hasChildren()) {
                // Reached only when hasChildren is true, and getChildren must then not return
                // null, because the loop would throw.
                List<ScheduledStop> children = stop.getChildren();
                for (ScheduledStop child : children) {
                    Integer childId = (existingIds == null) ? null : existingIds.get(child.getCode());
                    if (childId == null) {
                        childId = rng.nextInt(Integer.MAX_VALUE);
                    }

                    modeLocationValue = new ContentValues(9);
                    modeLocationValue.put(DbColumns.StopTimeColumns.getColumnName(), childId);
                    modeLocationValue.put(DbColumns.PARENT_ID.getName(), parentId);
                    modeLocationValue.put(DbColumns.HAS_CHILDREN.getName(), 0);
                    modeLocationValue.put(DbColumns.STOP_TYPE.getName(), (child.getType() == null) ? null : child.getType().toString());
                    modeLocationValue.put(DbColumns.REFRESH_KEY.getName(), refreshKey);
                    modeLocationValue.put(DbColumns.STOP_CODE.getName(), child.getCode());
                    modeLocationValue.put(DbColumns.SHORT_NAME.getName(), child.getShortName());
                    modeLocationValue.put(DbColumns.SERVICES.getName(), child.getServices());
                    modeLocationVals.add(modeLocationValue);

                    locationValue = new ContentValues(9);
                    locationValue.put(DbColumns.LOCATION_STOP_CODE.getName(), child.getCode());
                    locationValue.put(DbColumns.NAME.getName(), child.getName());
                    locationValue.put(DbColumns.ADDRESS.getName(), child.getAddress());
                    locationValue.put(DbColumns.LAT.getName(), child.getLat());
                    locationValue.put(DbColumns.LON.getName(), child.getLon());
                    locationValue.put(DbColumns.BEARING.getName(), child.getBearing());
                    locationValue.put(DbColumns.STOP_FLAG.getName(), 1);
                    locationValue.put(DbColumns.ENABLED_FLAG.getName(), 1);
                    locationValue.put(DbColumns.EXTRA_FLAG.getName(), 0);

                    locationVals.add(locationValue);
                }
            }

            // Each stop is removed from the list passed in once its rows are built, so that list
            // ends empty; it must support removal through its iterator.
            iter.remove();
        }
    }

    /**
     * For example, 650 rows give passes over [0,300), [300,600) and [600,650). With exactly 600
     * rows the second pass ends at 600 without passing the size, so a third pass over [600,600)
     * inserts two empty arrays.
     */
    private void insertBatches(List<ContentValues> modeLocationCvs,
                               List<ContentValues> locationCvs,
                               long sleepBetweenInserts) {
        int startIdx;
        int endIdx;
        boolean hasMoreToProcess = true;
        int batchNumber = 0;

        // Inserts both lists side by side in batches of 300 rows
        do {
            startIdx = batchNumber * 300;
            ++batchNumber;
            endIdx = batchNumber * 300;
            // The loop stops only in the pass whose end reaches past the stop-row count.
            // locationCvs is cut with the same indices, so it must be at least as long.
            if (endIdx > modeLocationCvs.size()) {
                endIdx = modeLocationCvs.size();
                hasMoreToProcess = false;
            }

            List<ContentValues> batch = modeLocationCvs.subList(startIdx, endIdx);
            ContentValues[] array = new ContentValues[batch.size()];
            batch.toArray(array);
            int ret = locationMapper.bulkInsert(array);
            DebugLog.debug(TAG, "Inserted " + ret + " stops");
            Arrays.fill(array, null);

            batch = locationCvs.subList(startIdx, endIdx);
            array = new ContentValues[batch.size()];
            batch.toArray(array);
            ret = context.getContentResolver().bulkInsert(ScheduledStopsProvider.LOCATIONS_URI, array);
            DebugLog.debug(TAG, "Inserted " + ret + " locations");

            if (sleepBetweenInserts > 0) {
                try {
                    Thread.sleep(sleepBetweenInserts);
                } catch (InterruptedException e) {
                    // After an interrupt the message is logged and the remaining batches still
                    // run.
                    DebugLog.error(TAG, "Error whilst sleeping for batch insert");
                }
            }

        } while (hasMoreToProcess);
    }

    /**
     * Builds a map from stop code to stored id for the rows under this refresh key that have a
     * code. The map is empty when the query returns no cursor or no rows, and when two rows share
     * a code the later row's id wins.
     */
    private Map<String, Integer> loadStopIds(String refreshKey) {
        Map<String, Integer> stopIds = new HashMap<>();

        Cursor cursor = null;

        try {
            cursor = context.getContentResolver().query(
                    ScheduledStopsProvider.STOPS_URI,
                    new String[]{DbColumns.STOP_CODE.getName(), DbColumns.StopTimeColumns.getColumnName()},
                    DbColumns.REFRESH_KEY + " = ? AND " +
                            DbColumns.STOP_CODE + " IS NOT NULL",
                    new String[] { refreshKey },
                    null
            );

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // Column 0 is the stop code and column 1 the id, in the projection's order.
                    stopIds.put(
                            cursor.getString(0),
                            cursor.getInt(1)
                    );
                } while (cursor.moveToNext());
            }
        } finally {
            // Runs even if reading throws, so the cursor is not left open.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return stopIds;
    }
}
