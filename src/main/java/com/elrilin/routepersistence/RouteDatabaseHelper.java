/*
 * Creates the schema the first time a database of that name is opened. tripGroups is keyed by uuid
 * with an index on requestId, and routingStatus holds one row per request id.
 */
package com.elrilin.routepersistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The routes database: trip groups as JSON, each under the request that found it, and the
 * routing status of each request.
 */
public class RouteDatabaseHelper extends SQLiteOpenHelper {
    private static final int VERSION = 1;

    public RouteDatabaseHelper(Context context, String name) {
        super(context, name, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The uuid primary key is what the update by uuid in save relies on to keep one row per
        // group.
        db.execSQL("CREATE TABLE tripGroups (uuid TEXT PRIMARY KEY, requestId TEXT, "
                + "departure INTEGER NOT NULL, arrival INTEGER NOT NULL, saved INTEGER NOT NULL DEFAULT 0, json TEXT NOT NULL)");
        // Serves the requestId = ? lookups of RouteQueries.byRequestId.
        db.execSQL("CREATE INDEX tripGroupsByRequest ON tripGroups (requestId)");
        db.execSQL("CREATE TABLE routingStatus (requestId TEXT PRIMARY KEY, status TEXT NOT NULL, statusMessage TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
