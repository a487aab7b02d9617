/*
 * Reads stored stop groups back from the ScheduledStopsProvider content provider as an RxJava
 * stream. readGroups runs one query for all requested group keys and emits the resulting Cursor
 * once. It then expands the cursor row by row, maps each row to a Group of hash code and key, and
 * collects the Groups into one list. The query runs only when the returned Observable is
 * subscribed.
 */
package com.ixtevik.android.tripplanner.api;

import android.content.Context;
import android.database.Cursor;

import com.ixtevik.android.tripplanner.database.DbColumns;
import com.ixtevik.android.tripplanner.provider.ScheduledStopsProvider;
import com.elrilin.android.common.util.StringHelper;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

import elrilin.sqlite.CursorFunctions;
import elrilin.tripgo.data.locations.LocationsResponse.Group;
import elrilin.tripgo.data.locations.LocationsStore;

public class LocationsFetcher implements LocationsStore.Reader {
    private final Context context;

    public LocationsFetcher(Context context) {
        this.context = context;
    }

    @Override
    public Observable<List<Group>> readGroups(List<String> stopCodes) {
        return queryStopCursor(context, stopCodes).flatMap(new Func1<Cursor, Observable<Group>>() {
            @Override
            public Observable<Group> call(Cursor cursor) {
                return groupsFromCursor(cursor);
            }
        }).toList();
    }

    /**
     * The query runs inside OnSubscribe, so the ContentResolver is untouched until subscription,
     * and each new subscriber triggers a fresh query.
     */
    private Observable<Cursor> queryStopCursor(final Context context, final List<String> stopCodes) {
        return Observable.create(new Observable.OnSubscribe<Cursor>() {
            @Override
            public void call(Subscriber<? super Cursor> subscriber) {
                subscriber.onNext(queryCursor(context, stopCodes));
                subscriber.onCompleted();
            }
        });
    }

    private Cursor queryCursor(Context context, List<String> stopCodes) {
        // One "?" per code, values are bound through the selection arguments.
        final String selection = String.format("%s IN( %s )",
                DbColumns.groupKey,
                StringHelper.placeholders(stopCodes.size()));
        // The array is filled in list order, so the n-th placeholder binds to the n-th code.
        final String[] selectionArgs = new String[stopCodes.size()];

        for (int i = 0; i < stopCodes.size(); i++) {
            selectionArgs[i] = stopCodes.get(i);
        }

        // A null projection returns all columns, which toGroup needs to find the hash-code and key
        // columns.
        return context.getContentResolver().query(ScheduledStopsProvider.GROUPS_URI, null,
                selection, selectionArgs, null
        );
    }

    private Observable<Group> groupsFromCursor(Cursor cursor) {
        return Observable
                .just(cursor)
                .flatMap(CursorFunctions.cursorToRows())
                .map(new Func1<Cursor, Group>() {
                    @Override
                    public Group call(Cursor cursor) {
                        return toGroup(cursor);
                    }
                });
    }

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException when a column is absent, so a schema
     * mismatch fails the stream rather than yielding Groups with default values.
     */
    private Group toGroup(Cursor cursor) {
        final long hashCode = cursor.getLong(cursor.getColumnIndexOrThrow(DbColumns.groupHashCode.getName()));
        final String codes = cursor.getString(cursor.getColumnIndexOrThrow(DbColumns.groupKey.getName()));
        return new Group(hashCode, codes);
    }
}
