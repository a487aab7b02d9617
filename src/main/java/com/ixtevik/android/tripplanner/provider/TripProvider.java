/*
 * Content provider over two tables, real-time updates and service alerts, each reached through its
 * own URI. Real-time update queries join each update to its location and to any alerts matching on
 * trip or group id, while service alerts are read on their own. Single writes pick the table from
 * the URI. bulkInsert instead picks it per row from a type tag that holds the same integer code
 * the URI matcher uses. Writes notify only the URI they were made through, and no method catches
 * exceptions, so database errors reach the caller.
 */
package com.ixtevik.android.tripplanner.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.ixtevik.android.tripplanner.BaseApp;
import com.ixtevik.android.tripplanner.database.DbColumns;
import com.ixtevik.android.tripplanner.database.DatabaseHelper;
import com.ixtevik.android.tripplanner.database.DbTables;
import com.elrilin.android.common.util.DbUtils;
import elrilin.sqlite.ColumnDef;
import elrilin.sqlite.TableDef;

public class TripProvider extends ContentProvider {
	public static final String authority = "com.example.android.tripapp.provider." + TripProvider.class.getSimpleName();
	public static final Uri baseUri = Uri.parse("content://" + authority);

	private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

	/**
	 * These codes double as the row tags bulkInsert reads from contentValuesType, so changing a
	 * value changes the tag callers must send.
	 */
	private static final int realtimeUpdates = 9;
	private static final int serviceAlerts = 12;

	static {
		uriMatcher.addURI(authority, "realTimeUpdates", realtimeUpdates);
		uriMatcher.addURI(authority, "serviceAlerts", serviceAlerts);
	}

	public static final Uri realTimeUpdatesUri = Uri.withAppendedPath(baseUri, "realTimeUpdates");
	public static final Uri serviceAlertsUri = Uri.withAppendedPath(baseUri, "serviceAlerts");

	/**
	 * Set during onCreate and read by every query and write.
	 */
	DatabaseHelper databaseHelper;

	@Override
	public boolean onCreate() {
		BaseApp.getComponent().inject(this);
		return true;
	}

	@Override
	public String getType(Uri uri) {
		if (uriMatcher.match(uri) != UriMatcher.NO_MATCH) {
			return uri.toString();
		}

		return null;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String custSelection, String[] selectionArgs, String sortOrder) {
		int index = uriMatcher.match(uri);
		if (index == UriMatcher.NO_MATCH) {
			return null;
		}

		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();

		switch (index) {
		case realtimeUpdates:

			// The inner join drops updates whose location row is missing. The left join matches an
			// alert on trip id, on an alert trip id equal to the update's group id, or on group
			// id. An update matched by two alerts therefore appears twice.
			builder.setTables(DbTables.realTimeUpdates + " INNER JOIN " + DbTables.locations + " ON " + DbTables.realTimeUpdates + "." + DbColumns.locationId + " = " + DbTables.locations + "." + DbColumns.id + " LEFT JOIN " + DbTables.serviceAlerts + " ON ("
					+ DbTables.serviceAlerts + "." + DbColumns.serviceTripId + " = " + DbTables.realTimeUpdates + "." + DbColumns.serviceTripId + " OR " + DbTables.serviceAlerts + "." + DbColumns.serviceTripId + " = " + DbTables.realTimeUpdates + "." + DbColumns.serviceGroupId + " OR " + DbTables.serviceAlerts
					+ "." + DbColumns.serviceGroupId + " = " + DbTables.realTimeUpdates + "." + DbColumns.serviceGroupId + ")");

			break;
		case serviceAlerts:
			builder.setTables(DbTables.serviceAlerts.getTableName());
			break;

		default:
			break;
		}

		SQLiteDatabase db = databaseHelper.getReadableDatabase();
		// There's no try/catch here, so an invalid selection or projection throws to the caller
		// instead of returning null.
		Cursor cursor = builder.query(db, projection, custSelection, selectionArgs, null, null, sortOrder);
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id;
		int index = uriMatcher.match(uri);
		if (index == UriMatcher.NO_MATCH) {
			return null;
		}

		SQLiteDatabase db = databaseHelper.getWritableDatabase();

		TableDef table = null;
		ColumnDef[] uniqueCols = null;

		switch (index) {
		case realtimeUpdates:
			table = DbTables.realTimeUpdates;
			// Key columns handed to insertOrUpdate: real-time updates are keyed on the group and
			// trip id pair, alerts on id.
			uniqueCols = new ColumnDef[] { DbColumns.serviceGroupId, DbColumns.serviceTripId };
			break;
		case serviceAlerts:
			table = DbTables.serviceAlerts;
			uniqueCols = new ColumnDef[] { DbColumns.id };
			break;
		default:
			break;
		}

		// table is never null here, because only two codes are registered and NO_MATCH already
		// returned above.
		id = DbUtils.insertOrUpdate(db, table, values, uniqueCols);

		// Only the written URI is notified, so observers of realTimeUpdatesUri don't hear about
		// alert changes even though that query joins alerts.
		if (id > 0) {
			Uri instanceUri = ContentUris.withAppendedId(uri, id);
			getContext().getContentResolver().notifyChange(uri, null);
			return instanceUri;
		}

		return null;
	}

	@Override
	public int delete(Uri url, String custSelection, String[] selectionArgs) {
		int nRows = 0;
		int index = uriMatcher.match(url);
		if (index == UriMatcher.NO_MATCH) {
			return 0;
		}

		SQLiteDatabase db = databaseHelper.getWritableDatabase();

		switch (index) {
		case realtimeUpdates:
			nRows = db.delete(DbTables.realTimeUpdates.getTableName(), custSelection, selectionArgs);
			break;
		case serviceAlerts:
			nRows = db.delete(DbTables.serviceAlerts.getTableName(), custSelection, selectionArgs);
			break;
		default:
			break;
		}

		// Notification happens even when nRows is 0.
		getContext().getContentResolver().notifyChange(url, null);
		return nRows;
	}

	@Override
	public int update(Uri url, ContentValues values, String where, String[] whereArgs) {
		int nRows = 0;
		int index = uriMatcher.match(url);
		if (index == UriMatcher.NO_MATCH) {
			return 0;
		}

		SQLiteDatabase db = databaseHelper.getWritableDatabase();

		switch (index) {
		case realtimeUpdates:
			nRows = db.update(DbTables.realTimeUpdates.getTableName(), values, where, whereArgs);
			break;
		case serviceAlerts:
			nRows = db.update(DbTables.serviceAlerts.getTableName(), values, where, whereArgs);
			break;
		default:
			break;
		}

		getContext().getContentResolver().notifyChange(url, null);
		return nRows;
	}

	/**
	 * Inserts all the given rows as a single transaction. Each row names its
	 * target table in the "contentValuesType" value.
	 */
	@Override
	public int bulkInsert(Uri url, ContentValues[] values) {
		int index = uriMatcher.match(url);
		if (index == UriMatcher.NO_MATCH) {
			return 0;
		}

		// The URI only has to match. The target table comes from each row's tag, so rows of both
		// kinds can be mixed in one call.
		SQLiteDatabase db = databaseHelper.getWritableDatabase();

		try {
			db.beginTransaction();

			for (ContentValues contentValues : values) {
				TableDef table = null;
				ColumnDef[] uniqueCols = null;

				Integer contentType = contentValues.getAsInteger("contentValuesType");
				if (contentType == null) {
					// Untagged rows are skipped but still counted in the returned length.
					continue;
				}

				// The tag is removed so it isn't written as a column; this also changes the
				// caller's ContentValues object.
				contentValues.remove("contentValuesType");

				switch (contentType) {
				case realtimeUpdates:
					table = DbTables.realTimeUpdates;
					uniqueCols = new ColumnDef[] { DbColumns.serviceGroupId, DbColumns.serviceTripId };
					break;

				case serviceAlerts:
					table = DbTables.serviceAlerts;
					uniqueCols = new ColumnDef[] { DbColumns.id };
					break;

				default:
					break;
				}

				// A tag other than 9 or 12 leaves table null, and the row is skipped.
				if (table != null) {
					DbUtils.insertOrUpdate(db, table, contentValues, uniqueCols);
				}
			}

			// Commits on the endTransaction call in the finally block. If any row throws before
			// this point, endTransaction rolls back every row and the exception propagates.
			db.setTransactionSuccessful();

			getContext().getContentResolver().notifyChange(url, null);
		} finally {
			db.endTransaction();
		}

		// Counts every input row, including skipped ones. Three rows with one untagged still
		// return 3.
		return values.length;
	}
}
