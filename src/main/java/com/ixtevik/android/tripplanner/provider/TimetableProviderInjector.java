/*
 * Sets TimetableProvider's database helper and data source, one static method per field, relying
 * on both fields being visible within this package.
 */
package com.ixtevik.android.tripplanner.provider;

import com.ixtevik.android.tripplanner.database.DatabaseHelper;
import elrilin.tripgo.data.alerts.AlertSyncDao;

public final class TimetableProviderInjector {
    public static void injectDatabaseHelper(TimetableProvider provider, DatabaseHelper databaseHelper) {
        provider.databaseHelper = databaseHelper;
    }

    public static void injectDataSource(TimetableProvider provider, AlertSyncDao dataSource) {
        provider.dataSource = dataSource;
    }

}
