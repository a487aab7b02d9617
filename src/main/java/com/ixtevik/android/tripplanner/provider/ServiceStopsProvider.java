/*
 * A table provider over a service's route tables. It exposes content URIs only through the nested
 * ServiceStopsUris, plus a root URI for observing all three tables at once.
 */
package com.ixtevik.android.tripplanner.provider;

import com.ixtevik.android.tripplanner.BaseApp;
import android.net.Uri;

import com.ixtevik.android.tripplanner.database.DbTables;

/**
 * A service's route: its shapes, the times at its stops and the stops themselves.
 */
public class ServiceStopsProvider extends TableProvider {
    /**
     * Built like the other providers: prefix plus simple class name, so a rename changes every
     * URI.
     */
    public static final String AUTHORITY = "com.example.android.tripapp.provider." + ServiceStopsProvider.class.getSimpleName();

    private static final TableUri SHAPES = new TableUri(AUTHORITY, DbTables.SHAPES);
    /**
     * The stop times are served from the SERVICE_STOPS table.
     */
    private static final TableUri STOP_TIMES = new TableUri(AUTHORITY, DbTables.SERVICE_STOPS);
    private static final TableUri STOPS = new TableUri(AUTHORITY, DbTables.STOPS);

    public ServiceStopsProvider() {
        super(SHAPES, STOP_TIMES, STOPS);
    }

    @Override
    public boolean onCreate() {
        // Fills databaseHelper before any query or write reaches TableProvider.
        BaseApp.getComponent().inject(this);
        return true;
    }

    public static final class ServiceStopsUris {
        private ServiceStopsUris() {
        }

        public static Uri shapesUri() {
            return SHAPES.getContentUri();
        }

        public static Uri stopTimesUri() {
            return STOP_TIMES.getContentUri();
        }

        public static Uri stopsUri() {
            return STOPS.getContentUri();
        }

        /** Changes to any of a route's tables. */
        public static Uri notifyUri() {
            // This URI has no table path, so passing it to query or a write makes tableOf throw.
            // It is for observing only: an observer registered here with descendants included
            // hears the notifications sent for each table URI.
            return Uri.parse("content://" + AUTHORITY);
        }
    }
}
