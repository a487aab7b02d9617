/*
 * A table provider for departures and alerts that overrides only the default sort order. The app
 * component injects the database helper and the alert DAO in onCreate.
 */
package com.ixtevik.android.tripplanner.provider;

import com.ixtevik.android.tripplanner.BaseApp;
import com.ixtevik.android.tripplanner.database.DbColumns;
import com.ixtevik.android.tripplanner.database.DbTables;

import elrilin.tripgo.data.alerts.AlertSyncDao;

/**
 * The stops' departures (the services table) and the service alerts. Departures come earliest
 * first unless the query asks for another order.
 */
public class TimetableProvider extends TableProvider {
    public static final String AUTHORITY = "com.example.android.tripapp.provider." + TimetableProvider.class.getSimpleName();

    /**
     * tableOf returns these same instances, so defaultSortOrder can compare them by reference.
     */
    public static final TableUri SERVICES_TABLE = new TableUri(AUTHORITY, DbTables.SERVICES);
    public static final TableUri SERVICE_ALERTS = new TableUri(AUTHORITY, DbTables.SERVICE_ALERTS);

    /**
     * Filled by the injection in onCreate; nothing in this class reads it.
     */
    AlertSyncDao dataSource;

    public TimetableProvider() {
        super(SERVICES_TABLE, SERVICE_ALERTS);
    }

    @Override
    public boolean onCreate() {
        BaseApp.getComponent().inject(this);
        return true;
    }

    @Override
    String defaultSortOrder(TableUri table) {
        // A services query with a null sort order gets START_TIME ASC; an alerts query gets null,
        // which leaves the order to SQLite.
        return table == SERVICES_TABLE ? DbColumns.START_TIME + " ASC" : null;
    }
}
