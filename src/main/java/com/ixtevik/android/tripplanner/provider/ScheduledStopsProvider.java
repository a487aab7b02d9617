/*
 * A table provider with its own authority serving three tables, whose content URIs are public
 * constants. The app component injects the database helper in onCreate, before any query or write
 * can reach TableProvider.
 */
package com.ixtevik.android.tripplanner.provider;

import com.ixtevik.android.tripplanner.BaseApp;
import android.net.Uri;

import com.ixtevik.android.tripplanner.database.DbTables;

/**
 * The stops cached for the map: their stop rows, their location rows and the stop groups already
 * fetched.
 */
public class ScheduledStopsProvider extends TableProvider {
    /**
     * The authority is a fixed prefix plus the simple class name, so renaming the class changes
     * the authority and every URI below. The provider's declared authority must match it.
     */
    public static final String AUTHORITY = "com.example.android.tripapp.provider." + ScheduledStopsProvider.class.getSimpleName();

    private static final TableUri STOPS = new TableUri(AUTHORITY, DbTables.SCHEDULED_STOPS);
    private static final TableUri LOCATIONS = new TableUri(AUTHORITY, DbTables.LOCATIONS);
    private static final TableUri GROUPS = new TableUri(AUTHORITY, DbTables.SCHEDULED_STOP_DOWNLOAD_HISTORY);

    public static final Uri STOPS_URI = STOPS.getContentUri();
    public static final Uri LOCATIONS_URI = LOCATIONS.getContentUri();
    public static final Uri GROUPS_URI = GROUPS.getContentUri();

    public ScheduledStopsProvider() {
        super(STOPS, LOCATIONS, GROUPS);
    }

    @Override
    public boolean onCreate() {
        // Injection fills databaseHelper; returning true reports that the provider started.
        BaseApp.getComponent().inject(this);
        return true;
    }
}
