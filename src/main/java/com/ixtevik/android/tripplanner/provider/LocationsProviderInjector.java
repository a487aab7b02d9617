/*
 * Sets the database helper and map refresher of LocationsProvider from outside the class. This
 * works because those fields are package-private and this class shares their package.
 */
package com.ixtevik.android.tripplanner.provider;

import com.ixtevik.android.tripplanner.database.DatabaseHelper;
import com.ixtevik.android.tripplanner.map.ContentQueryHelper;

public final class LocationsProviderInjector {
    public static void injectDatabaseHelper(LocationsProvider provider, DatabaseHelper databaseHelper) {
        provider.databaseHelper = databaseHelper;
    }

    public static void injectMapRefresher(LocationsProvider provider, ContentQueryHelper mapRefresher) {
        provider.mapRefresher = mapRefresher;
    }

}
