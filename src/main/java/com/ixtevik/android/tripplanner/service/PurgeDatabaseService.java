/*
 * Trims the local database in the background. First it deletes timetable services that are not
 * flagged to keep and whose departure is older than the cutoff, then deletes locations that
 * nothing references. Both deletions go through content providers, and the counts are logged.
 * enqueuePurge schedules the work under job id 1004 with an empty intent.
 */
package com.ixtevik.android.tripplanner.service;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.ixtevik.android.tripplanner.database.DbColumns;
import com.ixtevik.android.tripplanner.database.DbTables;
import com.ixtevik.android.tripplanner.provider.LocationsProvider;
import com.ixtevik.android.tripplanner.provider.TimetableProvider;
import com.elrilin.android.common.util.DebugLog;
import com.elrilin.android.common.util.JulianDay;

public class PurgeDatabaseService extends JobIntentService {
    public static final String TAG = DebugLog.makeTag(PurgeDatabaseService.class);

    @Override
    protected void onHandleWork(Intent intent) {
        ContentResolver contentResolver = getContentResolver();
        // Remove timetable entries that are not kept and departed more than 15 minutes ago
        int deletedEntries = contentResolver.delete(TimetableProvider.SERVICES_TABLE.getContentUri(), "(" + DbColumns.keepFlag + " IS NULL OR " + DbColumns.keepFlag + " = 0 ) AND " + DbColumns.departureTime + " < ? ", new String[]{String.valueOf((JulianDay.now() / 1000) - 900)});
        DebugLog.debug(TAG, "Deleted " + deletedEntries + " unneeded timetable entries from db");
        String favouriteColumn = DbColumns.favouriteId.getName();
        String latitudeColumn = DbColumns.latitude.getName();
        String longitudeColumn = DbColumns.longitude.getName();
        // A location is removed only when no stop time references it, both coordinates are null or
        // negative, it has no favourite id and its live reference count is at most zero; the count
        // adds both deletions together.
        int deletedCount = deletedEntries + contentResolver.delete(LocationsProvider.locationsUri, DbColumns.id + " NOT IN (SELECT DISTINCT " + DbColumns.stopLocationId + " FROM " + DbTables.stopTimes + ") AND (" + latitudeColumn + " IS NULL OR " + latitudeColumn + "<0 ) AND (" + longitudeColumn + " IS NULL OR " + longitudeColumn + "<0 ) AND " + favouriteColumn + " IS NULL AND " + DbColumns.liveRefCount + "<=0", null);
        DebugLog.debug(TAG, "Deleted " + deletedCount + " unneeded real-time locations from db");
    }

    public static void enqueuePurge(Context context) {
        // The intent carries nothing because the purge needs no parameters.
        enqueueWork(context, PurgeDatabaseService.class, 1004, new Intent());
    }
}
