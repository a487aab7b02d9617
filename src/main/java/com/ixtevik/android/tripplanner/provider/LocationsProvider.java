/*
 * Exposes the app's locations table through a content provider with three URIs: plain locations,
 * favourites (rows with a positive favourite flag, left-joined to stops by stop code) and distinct
 * names (one newest row per name, source and address). Reads build a SQLiteQueryBuilder over the
 * table or join that the URI matcher picks, while writes only touch the locations table. After a
 * write the provider notifies all three URIs, since the two views read the same table, and calls
 * refresh on the injected map refresher. Both injected fields must be set by onCreate before any
 * query or write. Two static helpers fetch one location by id and save one through the resolver.
 */
package com.ixtevik.android.tripplanner.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.ixtevik.android.tripplanner.BaseApp;
import com.ixtevik.android.tripplanner.database.DbColumns;
import com.ixtevik.android.tripplanner.database.DatabaseHelper;
import com.ixtevik.android.tripplanner.database.DbTables;
import com.ixtevik.android.tripplanner.database.LocationValuesBuilder;
import com.ixtevik.android.tripplanner.map.ContentQueryHelper;
import com.elrilin.android.common.model.Location;
import com.elrilin.android.common.service.DbService;
import com.elrilin.android.common.util.DbUtils;
import com.elrilin.android.common.util.DebugLog;

import java.sql.SQLException;

import rx.functions.Func1;

public class LocationsProvider extends ContentProvider {
	private static final String logTag = DebugLog.makeTag("LocationsProvider");

	/**
	 * The authority ends with the class's simple name, so renaming the class changes every URI
	 * built below.
	 */
	public static final String authority = "com.example.android.tripapp.provider." + LocationsProvider.class.getSimpleName();
	private static final Uri baseUri = Uri.parse("content://" + authority);

	/**
	 * Codes 1 to 3 tag the three paths. An unknown path yields NO_MATCH, which query, delete,
	 * update and bulkInsert turn into null or 0 before opening the database.
	 */
	private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	private static final int locations = 1;
	private static final int faves = 2;
	private static final int distinctNames = 3;

	static {
		uriMatcher.addURI(authority, "locations", locations);
		uriMatcher.addURI(authority, "distinctNames", distinctNames);
		uriMatcher.addURI(authority, "favourites", faves);
	}

	/**
	 * The path segments must equal the strings registered with addURI above, or the matcher
	 * returns NO_MATCH for these URIs.
	 */
	public static final Uri locationsUri = Uri.withAppendedPath(baseUri, "locations");
	public static final Uri distinctNamesUri = Uri.withAppendedPath(baseUri, "distinctNames");
	public static final Uri favouritesUri = Uri.withAppendedPath(baseUri, "favourites");

	/**
	 * Every column is qualified with the locations table name so the projection stays unambiguous
	 * when the favourites and distinctNames queries join stops, which also has an id column.
	 */
	public static final String[] locationProjection = new String[] { DbTables.locations + "." + DbColumns.id, DbTables.locations + "." + DbColumns.name, DbTables.locations + "." + DbColumns.address, DbTables.locations + "." + DbColumns.lat,
			DbTables.locations + "." + DbColumns.lon, DbTables.locations + "." + DbColumns.exact, DbTables.locations + "." + DbColumns.locationType, DbTables.locations + "." + DbColumns.favourite, DbTables.locations + "." + DbColumns.source, DbTables.locations + "." + DbColumns.bearing,
			DbTables.locations + "." + DbColumns.timeZone, DbTables.locations + "." + DbColumns.phoneNumber, DbTables.locations + "." + DbColumns.websiteUrl, DbTables.locations + "." + DbColumns.averageRating, DbTables.locations + "." + DbColumns.ratingCount, DbTables.locations + "." + DbColumns.lastUpdated,
			DbTables.locations + "." + DbColumns.originalName, DbTables.locations + "." + DbColumns.openingHours, DbTables.locations + "." + DbColumns.imageUrl, DbTables.locations + "." + DbColumns.iconUrl, DbTables.locations + "." + DbColumns.sortOrder, DbTables.locations + "." + DbColumns.regionName,
			DbTables.locations + "." + DbColumns.providerName, DbTables.locations + "." + DbColumns.providerId, DbTables.locations + "." + DbColumns.amenities, DbTables.locations + "." + DbColumns.popularity,
			DbTables.locations + "." + DbColumns.RATING_IMAGE_URL, DbTables.locations + "." + DbColumns.LOCATION_CLASS, DbTables.locations + "." + DbColumns.W3W, DbTables.locations + "." + DbColumns.W3W_INFO_URL };

	/**
	 * Mixes locations and stops columns, so it only fits URIs whose query joins stops (favourites
	 * and distinctNames). stops.id is aliased to stop_id so it doesn't collide with locations.id
	 * in the cursor.
	 */
	public static final String[] stopProjection = new String[] { DbTables.locations + "." + DbColumns.id, DbTables.locations + "." + DbColumns.name, DbTables.locations + "." + DbColumns.address, DbTables.locations + "." + DbColumns.lat,
			DbTables.locations + "." + DbColumns.lon, DbTables.locations + "." + DbColumns.exact, DbTables.locations + "." + DbColumns.locationType, DbTables.locations + "." + DbColumns.favourite, DbTables.stops + "." + DbColumns.code, DbTables.stops + "." + DbColumns.shortName,
			DbTables.stops + "." + DbColumns.modeIdentifier, DbTables.stops + "." + DbColumns.services, DbTables.stops + "." + DbColumns.parentStopCode, DbTables.stops + "." + DbColumns.stopType, DbTables.stops + "." + DbColumns.id + " AS stop_id",
			DbTables.stops + "." + DbColumns.wheelchairAccessible, DbTables.locations + "." + DbColumns.source, DbTables.locations + "." + DbColumns.bearing, DbTables.locations + "." + DbColumns.timeZone, DbTables.locations + "." + DbColumns.phoneNumber, DbTables.locations + "." + DbColumns.websiteUrl,
			DbTables.locations + "." + DbColumns.averageRating, DbTables.locations + "." + DbColumns.ratingCount, DbTables.locations + "." + DbColumns.lastUpdated, DbTables.locations + "." + DbColumns.originalName, DbTables.locations + "." + DbColumns.openingHours, DbTables.locations + "." + DbColumns.imageUrl,
			DbTables.locations + "." + DbColumns.iconUrl, DbTables.locations + "." + DbColumns.sortOrder, DbTables.locations + "." + DbColumns.regionName, DbTables.locations + "." + DbColumns.providerName, DbTables.locations + "." + DbColumns.providerId, DbTables.locations + "." + DbColumns.amenities,
			DbTables.locations + "." + DbColumns.popularity };

	/**
	 * Set during onCreate and read by every query and write.
	 */
	DatabaseHelper databaseHelper;

	/**
	 * Set during onCreate; refresh() is called after each write.
	 */
	ContentQueryHelper mapRefresher;

	/**
	 * Queries the locations URI for the row with the given id and maps the first row with the
	 * caller's mapper. It returns null when the cursor is null or empty, for example for an id
	 * that isn't stored.
	 */
	public static Location getLocation(Context context, long id, Func1<Cursor, Location> mapper) {
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(LocationsProvider.locationsUri, LocationsProvider.locationProjection, DbTables.locations + "." + DbColumns.id + " =?",
					new String[] { String.valueOf(id) }, null);
			if (cursor != null && cursor.moveToFirst()) {
				return mapper.call(cursor);
			}

			return null;

		} finally {
			// Runs even if the mapper throws, so the cursor is never left open on that path.
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}

	}

	public static void saveLocation(Context context, Location location) {
		// A null location is ignored, so no empty row is written.
		if (location == null) {
			return;
		}

		ContentValues values = new LocationValuesBuilder().build(location);
		DbService.insert(context, locationsUri, values);
	}

	@Override
	public boolean onCreate() {
		// Fills databaseHelper and mapRefresher. Every other method dereferences them, so this
		// must happen before any call.
		BaseApp.getComponent().inject(this);
		return true;
	}

	@Override
	public String getType(Uri uri) {
		// A matched URI returns its own string as the type, and an unmatched one returns null.
		if (uriMatcher.match(uri) != UriMatcher.NO_MATCH) {
			return uri.toString();
		}

		return null;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String custSelection, String[] selectionArgs, String sortOrder) {
		Cursor cursor = null;

		int index = uriMatcher.match(uri);
		if (index == UriMatcher.NO_MATCH) {
			return null;
		}

		try {
			SQLiteQueryBuilder builder = new SQLiteQueryBuilder();

			switch (index) {
			case locations:
				builder.setTables(DbTables.locations.getTableName());
				break;

			case faves:

				// The left outer join keeps favourites that have no matching stop; their stops
				// columns come back null.
				builder.setTables(DbTables.locations + " LEFT OUTER JOIN " + DbTables.stops + " ON " + DbTables.locations + "." + DbColumns.stopCode + " = " + DbTables.stops + "." + DbColumns.code);
				// appendWhere is ANDed with any caller selection, so callers can narrow favourites
				// but never widen them to non-favourites.
				builder.appendWhere(DbColumns.favourite + " > 0");
				break;

			case distinctNames:
				// The subquery keeps only the highest id in each name, source and address group
				// and joins back on it. If ids 3 and 7 share all three values, only row 7 is
				// returned.
				builder.setTables(DbTables.locations + " LEFT OUTER JOIN " + DbTables.stops + " ON " + DbTables.locations + "." + DbColumns.stopCode + " = " + DbTables.stops + "." + DbColumns.code + " JOIN (SELECT MAX(" + DbColumns.id
						+ ") AS id FROM " + DbTables.locations + " GROUP BY " + DbColumns.name + ", " + DbColumns.source + ", " + DbColumns.address + ") AS L2 ON " + DbTables.locations + "." + DbColumns.id + "= L2.id");
				break;

			default:
				break;
			}

			SQLiteDatabase db = databaseHelper.getReadableDatabase();
			cursor = builder.query(db, projection, custSelection, selectionArgs, null, null, sortOrder);
			// Ties the cursor to the queried URI so the notifyChange calls in the write methods
			// make observers re-query.
			cursor.setNotificationUri(getContext().getContentResolver(), uri);
		} catch (Exception e) {
			// Any failure, such as a bad caller selection, also returns null, just like an
			// unmatched URI, so callers can't tell the two apart.
			return null;
		}

		return cursor;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// There's no early NO_MATCH return here. Unmatched URIs and the two read-only views both
		// fall to the default branch, which logs and returns null.
		int index = uriMatcher.match(uri);

		try {
			SQLiteDatabase db = databaseHelper.getWritableDatabase();

			long id = -1;
			switch (index) {
			case locations:
				// Rows are matched on the id column; the returned row id decides success below.
				id = DbUtils.insertOrUpdate(db, DbTables.locations, values, DbColumns.id);
				break;

			default:
				DebugLog.warn(logTag, "No match for URI: " + uri);
				return null;
			}

			// A positive id means the row was written. The returned URI has that id appended, such
			// as locations/42.
			if (id > 0) {
				Uri instanceUri = ContentUris.withAppendedId(uri, id);
				getContext().getContentResolver().notifyChange(uri, null);
				getContext().getContentResolver().notifyChange(LocationsProvider.favouritesUri, null);
				getContext().getContentResolver().notifyChange(LocationsProvider.distinctNamesUri, null);
				mapRefresher.refresh();
				return instanceUri;
			}

			// Thrown only to reach the catch below, which logs it; the method then returns null.
			throw new SQLException("Failed to insert row into " + uri + " values: " + values);
		} catch (Exception e) {
			DebugLog.error(logTag, "Error inserting data", e);
		}

		return null;
	}

	@Override
	public int delete(Uri uri, String where, String[] whereArgs) {
		int nRows = 0;
		int index = uriMatcher.match(uri);
		if (index == UriMatcher.NO_MATCH) {
			return 0;
		}

		try {
			SQLiteDatabase db = databaseHelper.getWritableDatabase();

			switch (index) {
			case locations:
				// Only the locations code deletes anything. A delete through favourites or
				// distinctNames removes no rows, but still notifies and refreshes below.
				nRows = db.delete(DbTables.locations.getTableName(), where, whereArgs);
				break;
			default:
				break;
			}

			// Notification happens even when nRows is 0.
			getContext().getContentResolver().notifyChange(uri, null);
			getContext().getContentResolver().notifyChange(LocationsProvider.favouritesUri, null);
			getContext().getContentResolver().notifyChange(LocationsProvider.distinctNamesUri, null);
			mapRefresher.refresh();
		} catch (Exception e) {
			return 0;
		}

		return nRows;
	}

	@Override
	public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
		int nRows = 0;
		int index = uriMatcher.match(uri);
		if (index == UriMatcher.NO_MATCH) {
			return 0;
		}

		try {
			SQLiteDatabase db = databaseHelper.getWritableDatabase();

			switch (index) {
			case locations:
				// As with delete, other matched codes change nothing but still notify and refresh.
				nRows = db.update(DbTables.locations.getTableName(), values, where, whereArgs);
				break;
			default:
				break;
			}

			getContext().getContentResolver().notifyChange(uri, null);
			getContext().getContentResolver().notifyChange(LocationsProvider.favouritesUri, null);
			getContext().getContentResolver().notifyChange(LocationsProvider.distinctNamesUri, null);
			mapRefresher.refresh();
		} catch (Exception e) {
			return 0;
		}

		return nRows;
	}

	/**
	 * Inserts all the given rows into the locations table as a single
	 * transaction.
	 */
	@Override
	public int bulkInsert(Uri uri, ContentValues[] values) {
		int nRows = 0;
		int index = uriMatcher.match(uri);
		if (index == UriMatcher.NO_MATCH) {
			return 0;
		}

		try {
			SQLiteDatabase db = databaseHelper.getWritableDatabase();
			try {
				// One transaction covers every row, so if any insertOrUpdate throws, none of the
				// rows persist.
				db.beginTransaction();

				switch (index) {
				case locations:
					if (values != null) {
						for (ContentValues contentValues : values) {
							// Per-row ids are ignored, and a failed row doesn't stop the loop
							// unless it throws.
							DbUtils.insertOrUpdate(db, DbTables.locations, contentValues, DbColumns.id);
						}
					}
					break;
				}

				// Marks the transaction for commit, which endTransaction in the finally block then
				// performs. If an exception comes first, endTransaction rolls back and the catch
				// returns 0.
				db.setTransactionSuccessful();
				getContext().getContentResolver().notifyChange(uri, null);
				getContext().getContentResolver().notifyChange(LocationsProvider.favouritesUri, null);
				getContext().getContentResolver().notifyChange(LocationsProvider.distinctNamesUri, null);
				mapRefresher.refresh();
			} finally {
				db.endTransaction();
			}
		} catch (Exception e) {
			return 0;
		}

		// Returns the number of rows passed in, not the number written. Five values give 5 even
		// when the URI is favourites and nothing was written.
		return values == null ? 0 : values.length;
	}
}
