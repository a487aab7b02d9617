/*
 * Saves favourited locations into the favorites table, then drops and recreates the location,
 * stop, service and trip tables. invoke creates the favorites table and runs the prefetch
 * delegate. It then reads every favourited location joined with its scheduled stop row, converts
 * each to a Favorite and inserts it. The Rx chain has no scheduler, so subscribe runs it on the
 * calling thread and every insert finishes before any table is dropped. readLocation maps one row
 * to a Location or ScheduledStop, and toFavorite picks the favorite type.
 */
package com.ixtevik.android.tripplanner.database

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQueryBuilder
import com.ixtevik.android.tripplanner.favorites.data.FavoriteMapper
import com.ixtevik.android.tripplanner.favorites.data.FavoritesTable
import com.ixtevik.android.tripplanner.favorites.model.Favorite
import com.ixtevik.android.tripplanner.favorites.model.ImmutableFavorite
import com.ixtevik.android.tripplanner.mybookings.MyBookingsColumns
import com.ixtevik.android.tripplanner.parking.ParkingLotTable
import com.elrilin.android.common.model.Location
import com.elrilin.android.common.model.ScheduledStop
import com.elrilin.android.common.model.StopType
import rx.Observable
import rx.functions.Action1
import elrilin.tripgo.data.agenda.SkedgoifyResponsesTable
import elrilin.tripgo.data.agenda.EventLocationsTable
import java.util.concurrent.Callable

/**
 * Implements (SQLiteDatabase) -> Unit, so a caller runs the setup as setup(db).
 */
class DatabaseSetup(private val prefetchDelegate: Action1<SQLiteDatabase>, private val favoriteEntityAdapter: FavoriteMapper) : (SQLiteDatabase) -> Unit {

    override fun invoke(db: SQLiteDatabase) {
        // Copies favourite locations into the favorites table before the location tables are recreated.
        val callable = object : Callable<List<Location>> {

            // Runs on subscribe and reads through the same db that was passed to invoke.
            override fun call(): List<Location> {
                // The favorites table has to exist before the inserts in the subscribe step below.
                FavoritesTable.table.create(db)
                // The delegate gets the database after the favorites table exists and before the
                // old locations are read.
                prefetchDelegate.call(db)

                val builder = SQLiteQueryBuilder()
                // The LEFT OUTER JOIN keeps locations with no matching stop row; their stop
                // columns come back null, and readLocation relies on that to tell plain locations
                // from stops.
                builder.tables = DbTables.LOCATIONS.toString() + " LEFT OUTER JOIN " + DbTables.SCHEDULED_STOPS + " ON " + DbTables.LOCATIONS + ".scheduled_stop_id = " + DbTables.SCHEDULED_STOPS + "." + DbFields.ID
                // Only rows with a positive favourite flag are copied; if there are none, nothing
                // is inserted and the drops still run.
                builder.appendWhere(DbFields.FAVOURITE.toString() + " > 0")

                // A null projection returns the columns of both joined tables, so readLocation can
                // look up each field by name.
                val cursor = builder.query(db, null, null, null, null, null, null)

                val locations = ArrayList<Location>()

                while (cursor.moveToNext()) {
                    locations.add(readLocation(cursor))
                }

                cursor.close()

                return locations
            }
        }

        // Emits the list once, splits it into single locations, converts each one and inserts it.
        Observable.fromCallable(callable)
                .flatMap(LocationListFlattener)
                .map<Favorite> { location -> toFavorite(location) }
                // 5 = SQLiteDatabase.CONFLICT_REPLACE
                .subscribe { favorite -> db.insertWithOnConflict(FavoritesTable.table.tableName, null, favoriteEntityAdapter.toContentValues(favorite), 5) }

        // The favourite rows read from these tables were already copied by the subscribe above.
        // regions, queries, trip_groups, trips and trip_segments are dropped by name and are not
        // recreated in this method.
        db.execSQL(DbTables.LOCATIONS.dropSql())
        db.execSQL(DbTables.SCHEDULED_STOPS.dropSql())
        db.execSQL(DbTables.SCHEDULED_STOP_DOWNLOAD_HISTORY.dropSql())
        db.execSQL(DbTables.SCHEDULED_SERVICES.dropSql())
        db.execSQL(DbTables.SERVICE_STOPS.dropSql())
        db.execSQL("DROP TABLE IF EXISTS regions")
        db.execSQL("DROP TABLE IF EXISTS queries")
        db.execSQL("DROP TABLE IF EXISTS trip_groups")
        db.execSQL("DROP TABLE IF EXISTS trips")
        db.execSQL("DROP TABLE IF EXISTS trip_segments")
        db.execSQL(DbTables.SEGMENT_SHAPES.dropSql())
        db.execSQL("DROP TABLE IF EXISTS segment_streets")
        db.execSQL(DbTables.SERVICE_ALERTS.dropSql())
        db.execSQL(DbTables.REAL_TIME_UPDATES.dropSql())

        // Recreates the dropped tables empty; the saved favorites live in their own table and keep
        // their rows.
        DbTables.LOCATIONS.create(db)
        DbTables.SCHEDULED_STOPS.create(db)
        DbTables.SCHEDULED_STOP_DOWNLOAD_HISTORY.create(db)
        DbTables.SCHEDULED_SERVICES.create(db)
        DbTables.SERVICE_STOPS.create(db)
        DbTables.SEGMENT_SHAPES.create(db)
        DbTables.SERVICE_ALERTS.create(db)
        DbTables.REAL_TIME_UPDATES.create(db)
        DbTables.SEGMENT_STREETS.create(db)

        // These tables are created without being dropped first.
        ParkingLotTable.TABLE.create(db)
        MyBookingsColumns.createTable(db)

        EventLocationsTable.createTable(db)
        SkedgoifyResponsesTable.createTable(db)
    }

    /**
     * Builds a Location from the current row and upgrades it to a ScheduledStop when the row
     * carries stop data.
     */
    private fun readLocation(cursor: Cursor): Location {
        // Column names come from the DbFields enum names.
        val locationTypeInt = cursor.getInt(cursor.getColumnIndex(DbFields.LOCATION_TYPE.name))

        val location = Location()
        location.id = cursor.getLong(cursor.getColumnIndex(DbFields.ID.name))
        location.name = cursor.getString(cursor.getColumnIndex(DbFields.NAME.name))
        location.address = cursor.getString(cursor.getColumnIndex(DbFields.ADDRESS.name))
        location.lat = cursor.getDouble(cursor.getColumnIndex(DbFields.LAT.name))
        location.lon = cursor.getDouble(cursor.getColumnIndex(DbFields.LON.name))
        location.isExact = cursor.getInt(cursor.getColumnIndex(DbFields.EXACT.name)) > 0
        location.bearing = cursor.getInt(cursor.getColumnIndex(DbFields.BEARING.name))
        location.isFavourite(cursor.getInt(cursor.getColumnIndex(DbFields.FAVOURITE.name)) > 0)
        location.locationType = locationTypeInt
        location.phoneNumber = cursor.getString(cursor.getColumnIndex(DbFields.PHONE_NUMBER.name))
        location.url = cursor.getString(cursor.getColumnIndex(DbFields.URL.name))
        location.ratingCount = cursor.getInt(cursor.getColumnIndex(DbFields.RATING_COUNT.name))
        location.averageRating = cursor.getFloat(cursor.getColumnIndex(DbFields.AVERAGE_RATING.name))
        location.ratingImageUrl = cursor.getString(cursor.getColumnIndex(DbFields.RATING_IMAGE_URL.name))
        location.source = cursor.getString(cursor.getColumnIndex(DbFields.SOURCE.name))
        location.favouriteSortOrderIndex = cursor.getInt(cursor.getColumnIndex(DbFields.FAVOURITE_SORT_ORDER_POSITION.name))

        val code: String?
        val codeIndex = cursor.getColumnIndex(DbFields.CODE.name)
        // getColumnIndex returns -1 when the column is absent, which leaves code null and the row
        // a plain Location.
        if (codeIndex != -1) {
            code = cursor.getString(codeIndex)
        } else {
            code = null
        }

        // For example, a location_type 1 row joined to a stop row with a code becomes a
        // ScheduledStop, while the same type with no joined row has a null code and stays a
        // Location.
        if (code != null && locationTypeInt == 1) {
            val scheduledStop = ScheduledStop(location)
            scheduledStop.code = code
            scheduledStop.currentFilter = cursor.getString(cursor.getColumnIndex(DbFields.FILTER.name))
            // This is the locations column that the join matched against the stop ID.
            scheduledStop.stopId = cursor.getLong(cursor.getColumnIndex("scheduled_stop_id"))
            scheduledStop.type = StopType.from(cursor.getString(cursor.getColumnIndex(DbFields.STOP_TYPE.name)))
            scheduledStop.shortName = cursor.getString(cursor.getColumnIndex(DbFields.SHORT_NAME.name))
            scheduledStop.services = cursor.getString(cursor.getColumnIndex(DbFields.SERVICES.name))
            return scheduledStop
        } else {
            return location
        }
    }

    /**
     * A scheduled stop becomes a favorite of type 1 that holds the stop; any other location
     * becomes a favorite that holds the location.
     */
    private fun toFavorite(location: Location): Favorite {
        if (location is ScheduledStop) {
            return ImmutableFavorite.builder()
                    .setStop(location)
                    .setOrder(location.favouriteSortOrderIndex)
                    .setType(1)
                    .build()
        } else {
            val modeType: Int
            val locationType = location.locationType
            // For example, location type 6 gives 3, 7 gives 2, and any other value, such as 1 on a
            // row without a stop code, gives 0.
            when (locationType) {
                6 -> modeType = 3
                7 -> modeType = 2
                else -> modeType = 0
            }

            return ImmutableFavorite.builder()
                    .setLocation(location)
                    .setOrder(location.favouriteSortOrderIndex)
                    .setType(modeType)
                    .build()
        }
    }
}
