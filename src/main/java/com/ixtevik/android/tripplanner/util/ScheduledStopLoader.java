/*
 * Looks up scheduled stops by the stop code at the end of a link path and emits each parsed stop
 * wrapped in an optional. loadStops builds an Observable that queries the stop table through
 * ContentQueryHelper when subscribed. It flatMaps the cursor through cursorToRows, parses each
 * item with ScheduledStopCursorParser, and wraps the whole chain with applySchedulers.
 */
package com.ixtevik.android.tripplanner.util;

import android.content.Context;
import android.database.Cursor;

import com.ixtevik.android.tripplanner.database.ScheduledStopCursorParser;
import com.ixtevik.android.tripplanner.map.ContentQueryHelper;
import com.elrilin.android.common.model.ScheduledStop;

import rx.Observable;
import rx.Subscriber;

import static com.ixtevik.android.tripplanner.database.DbColumns.STOP_CODE;
import static com.elrilin.android.common.util.StringHelper.placeholders;
import static java.lang.String.format;
import static elrilin.sqlite.CursorFunctions.cursorToRows;
import static elrilin.tripgo.schedulers.SchedulerUtils.applySchedulers;

public class ScheduledStopLoader {

    private ScheduledStopCursorParser stopParser;
    private Context context;
    private ContentQueryHelper contentQuery;

    public ScheduledStopLoader(Context context, ScheduledStopCursorParser stopParser, ContentQueryHelper contentQuery) {
        this.stopParser = stopParser;
        this.context = context;
        this.contentQuery = contentQuery;
    }

    public Observable<com.common.optional.Optional<ScheduledStop>> loadStops(String scheme, String path) {
        return applySchedulers(
                queryStopCursor(scheme, path)
                        .flatMap(cursorToRows())
                        .map(cursor -> com.common.optional.OptionalKtKt.optionalOf(parseStop(cursor)))
        );
    }

    private Observable<Cursor> queryStopCursor(String scheme, String path) {
        return Observable.create(observableEmitter -> emitCursor(observableEmitter, scheme, path));
    }

    private void emitCursor(Subscriber<? super Cursor> observableEmitter, String scheme, String path) {
        // Only the tripgo, http and https schemes run the query. Any other scheme completes at
        // once with no items.
        if ("tripgo".equals(scheme) || "http".equals(scheme) || "https".equals(scheme)) {
            Cursor stopCursor;
            // The stop code is passed as a selection argument that fills the single placeholder,
            // rather than being written into the selection text.
            String selection = format("%s IN( %s )", STOP_CODE, placeholders(1));
            // The stop code is the last segment of the path.
            String[] splitPath = path.split("/");
            // For "/region/ABC" the split gives "", "region" and "ABC", so the argument is "ABC".
            String[] selectionArgs = new String[]{splitPath[splitPath.length - 1]};
            stopCursor = contentQuery.query(
                    ScheduledStopCursorParser.TABLE_NAME,
                    selection,
                    selectionArgs,
                    null);
            observableEmitter.onNext(stopCursor);
        }
        // Completion is signalled in both branches. The cursor is passed downstream and is not
        // closed here.
        observableEmitter.onCompleted();
    }

    private ScheduledStop parseStop(Cursor stopCursor) {
        return stopParser.parse(stopCursor);
    }
}
