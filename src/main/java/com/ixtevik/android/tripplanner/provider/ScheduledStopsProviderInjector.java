/*
 * Sets ScheduledStopsProvider's database helper from outside the class, relying on the field being
 * visible within this package.
 */
package com.ixtevik.android.tripplanner.provider;

import com.ixtevik.android.tripplanner.database.DatabaseHelper;

public final class ScheduledStopsProviderInjector {
    public static void injectDatabaseHelper(ScheduledStopsProvider provider, DatabaseHelper databaseHelper) {
        provider.databaseHelper = databaseHelper;
    }

}
