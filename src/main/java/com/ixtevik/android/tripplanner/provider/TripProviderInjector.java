/*
 * Sets TripProvider's package-private database helper, which its query and write methods read.
 */
package com.ixtevik.android.tripplanner.provider;

import com.ixtevik.android.tripplanner.database.DatabaseHelper;

public final class TripProviderInjector {
    public static void injectDatabaseHelper(TripProvider provider, DatabaseHelper databaseHelper) {
        provider.databaseHelper = databaseHelper;
    }

}
