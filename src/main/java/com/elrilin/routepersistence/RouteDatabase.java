/*
 * Each method returns a deferred Observable that runs its database work on the io scheduler once
 * subscribed. save writes a whole list in one transaction, updating rows by uuid and inserting any
 * it doesn't find. queryAsync reads the json column for a RouteQuery and parses each row with the
 * same Gson. delete takes the same kind of query.
 */
package com.elrilin.routepersistence;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import elrilin.tripkit.routing.Trip;
import elrilin.tripkit.routing.TripGroup;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Stores trip groups in the routes database as JSON written by the given Gson, with the
 * departure and arrival of the display trip for ordering.
 */
public class RouteDatabase implements RouteStore {
    private final RouteDatabaseHelper databaseHelper;
    private final Gson gson;

    public RouteDatabase(RouteDatabaseHelper databaseHelper, Gson gson) {
        this.databaseHelper = databaseHelper;
        this.gson = gson;
    }

    /** A null request id keeps the request id that a stored group already has. */
    @Override
    public Observable<List<TripGroup>> save(final String requestId, final List<TripGroup> groups) {
        return Observable.fromCallable(() -> {
            SQLiteDatabase database = databaseHelper.getWritableDatabase();
            // One transaction covers the whole list. An exception in any group skips
            // setTransactionSuccessful, so endTransaction rolls back every group and the error
            // reaches the subscriber.
            database.beginTransaction();
            try {
                for (TripGroup group : groups) {
                    Trip displayTrip = group.getDisplayTrip();
                    boolean saved = false;
                    for (Trip trip : group.getTrips()) {
                        // A group counts as saved if any of its trips is, and that is what keeps
                        // it out of deletePastRoutes.
                        saved |= trip.isSaved();
                    }
                    ContentValues values = new ContentValues();
                    // With no display trip, both times become 0, so the group sorts first by
                    // departure and counts as past.
                    values.put("departure", displayTrip == null ? 0 : displayTrip.getStartTimeInSecs());
                    values.put("arrival", displayTrip == null ? 0 : displayTrip.getEndTimeInSecs());
                    values.put("saved", saved);
                    values.put("json", gson.toJson(group));
                    // Leaving requestId out of the values keeps the stored id on update, while a
                    // fresh row gets NULL.
                    if (requestId != null) {
                        values.put("requestId", requestId);
                    }
                    // Updates first and inserts only when no row has the uuid, so saving a group
                    // twice changes one row.
                    if (database.update("tripGroups", values, "uuid = ?", new String[] {group.uuid()}) == 0) {
                        values.put("uuid", group.uuid());
                        database.insertOrThrow("tripGroups", null, values);
                    }
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            return groups;
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<TripGroup> queryAsync(final RouteQuery query) {
        return Observable.fromCallable(() -> {
            List<TripGroup> groups = new ArrayList<>();
            // Only json is read. A null selection in the query selects every row, and the try
            // block closes the cursor.
            try (Cursor cursor = databaseHelper.getReadableDatabase().query("tripGroups", new String[] {"json"},
                    query.selection, query.selectionArgs, null, null, query.orderBy)) {
                while (cursor.moveToNext()) {
                    TripGroup group = gson.fromJson(cursor.getString(0), TripGroup.class);
                    group.setTrips(group.getTrips());
                    groups.add(group);
                }
            }
            // All rows are read into the list before any group is emitted, so the cursor is
            // already closed downstream.
            return groups;
        }).flatMapIterable(groups -> groups).subscribeOn(Schedulers.io());
    }

    /** Deletes the groups the query selects and emits how many there were. */
    public Observable<Integer> delete(final RouteQuery query) {
        // Emits the number of rows removed; a null selection removes every row.
        return Observable.fromCallable(() -> databaseHelper.getWritableDatabase()
                .delete("tripGroups", query.selection, query.selectionArgs))
                .subscribeOn(Schedulers.io());
    }
}
