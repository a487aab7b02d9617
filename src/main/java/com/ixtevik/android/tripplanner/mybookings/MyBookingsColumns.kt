/*
 * Defines the columns of the my_bookings SQLite table and builds that table. The column
 * definitions are public values, so other code can name the same columns in its queries and rows.
 * createTable puts them in a fixed order, adds an index on booking_index and creates the table in
 * the database it is given. The order of the array in createTable sets the table's column layout,
 * not the order of the declarations; identifier, for example, comes right after _id.
 */
package com.ixtevik.android.tripplanner.mybookings

import android.database.sqlite.SQLiteDatabase
import elrilin.sqlite.ColumnDef
import elrilin.sqlite.SqlIndexes
import elrilin.sqlite.TableDef

internal object MyBookingsColumns {
    /**
     * An INTEGER PRIMARY KEY with AUTOINCREMENT makes SQLite hand out rising row ids and not reuse
     * the id of a deleted row. It stays private, so callers cannot name it, but createTable still
     * puts it in the table.
     */
    private val idColumn: ColumnDef = ColumnDef("_id", "INTEGER", "PRIMARY KEY AUTOINCREMENT")
    /**
     * With COLLATE NOCASE, SQLite compares and sorts this column and the other NOCASE text columns
     * without regard to ASCII letter case, so "Bus" and "bus" count as equal in WHERE, ORDER BY
     * and index lookups.
     */
    val modeColumn: ColumnDef = ColumnDef("mode", "TEXT", "COLLATE NOCASE")
    val bookingIndexColumn: ColumnDef = ColumnDef("booking_index", "INTEGER")
    val timeColumn: ColumnDef = ColumnDef("time", "INTEGER")
    val tripsColumn: ColumnDef = ColumnDef("trips", " TEXT")
    val actionsColumn: ColumnDef = ColumnDef("actions", "TEXT", "COLLATE NOCASE")
    val providerImageUrlColumn: ColumnDef = ColumnDef("provider_image_url", "TEXT", "COLLATE NOCASE")
    val providerSubtitleColumn: ColumnDef = ColumnDef("provider_subtitle", "TEXT", "COLLATE NOCASE")
    val providerTitleColumn: ColumnDef = ColumnDef("provider_title", "TEXT", "COLLATE NOCASE")
    val currencyColumn: ColumnDef = ColumnDef("currency", "TEXT", "COLLATE NOCASE")
    val identifierColumn: ColumnDef = ColumnDef("identifier", "TEXT", "COLLATE NOCASE")
    /**
     * REAL stores the price as a floating-point number, so amounts such as 0.1 are kept only
     * approximately.
     */
    val priceColumn: ColumnDef = ColumnDef("price", "REAL")
    val productNameColumn: ColumnDef = ColumnDef("product_name", "TEXT", "COLLATE NOCASE")
    val productTypeColumn: ColumnDef = ColumnDef("product_type", "TEXT", "COLLATE NOCASE")
    val timezoneColumn: ColumnDef = ColumnDef("timezone", "TEXT", "COLLATE NOCASE")
    val brandNameColumn: ColumnDef = ColumnDef("brand_name", "TEXT", "COLLATE NOCASE")
    val brandRemoteIconColumn: ColumnDef = ColumnDef("brand_remote_icon", "TEXT", "COLLATE NOCASE")
    val brandColorColumn: ColumnDef = ColumnDef("brand_color", "INTEGER")
    val providerNameColumn: ColumnDef = ColumnDef("provider_name", "TEXT", "COLLATE NOCASE")
    val providerPhoneColumn: ColumnDef = ColumnDef("provider_phone", "TEXT", "COLLATE NOCASE")
    val providerDarkRemoteIconColumn: ColumnDef = ColumnDef("provider_dark_remote_icon", "TEXT", "COLLATE NOCASE")
    val providerRemoteIconColumn: ColumnDef = ColumnDef("provider_remote_icon", "TEXT", "COLLATE NOCASE")
    val providerColorColumn: ColumnDef = ColumnDef("provider_color", "INTEGER")
    val providerWebsiteColumn: ColumnDef = ColumnDef("provider_website", "TEXT", "COLLATE NOCASE")
    val validForColumn: ColumnDef = ColumnDef("valid_for", "INTEGER")
    val validFromColumn: ColumnDef = ColumnDef("valid_from", "INTEGER")
    /**
     * SQLite has no real boolean type: a column declared BOOLEAN gets NUMERIC affinity, and true
     * and false are usually stored as 1 and 0.
     */
    val validColumn: ColumnDef = ColumnDef("valid", "BOOLEAN")
    val statusSubtitleColumn: ColumnDef = ColumnDef("status_subtitle", "TEXT", "COLLATE NOCASE")
    val statusTitleColumn: ColumnDef = ColumnDef("status_title", "TEXT", "COLLATE NOCASE")
    val statusValueColumn: ColumnDef = ColumnDef("status_value", "TEXT", "COLLATE NOCASE")
    val vehicleImageUrlColumn: ColumnDef = ColumnDef("vehicle_image_url", "TEXT", "COLLATE NOCASE")
    val vehicleSubtitleColumn: ColumnDef = ColumnDef("vehicle_subtitle", "TEXT", "COLLATE NOCASE")
    val vehicleTitleColumn: ColumnDef = ColumnDef("vehicle_title", "TEXT", "COLLATE NOCASE")

    // Creates the my_bookings table, indexed on booking_index.
    fun createTable(database: SQLiteDatabase) {
        // The index is built from bookingIndexColumn, so lookups by booking_index can use it. The
        // helper's name says the index is unique. If so, a second row with the same booking_index
        // is refused, and rows whose booking_index is NULL are not held to that rule.
        val def = TableDef("my_bookings", arrayOf(
                idColumn,
                identifierColumn,
                modeColumn,
                bookingIndexColumn,
                timeColumn,
                actionsColumn,
                tripsColumn,
                providerImageUrlColumn,
                providerSubtitleColumn,
                providerTitleColumn,
                currencyColumn,
                priceColumn,
                productNameColumn,
                productTypeColumn,
                timezoneColumn,
                brandNameColumn,
                brandRemoteIconColumn,
                brandColorColumn,
                providerNameColumn,
                providerPhoneColumn,
                providerDarkRemoteIconColumn,
                providerRemoteIconColumn,
                providerColorColumn,
                providerWebsiteColumn,
                validForColumn,
                validFromColumn,
                validColumn,
                statusSubtitleColumn,
                statusTitleColumn,
                statusValueColumn,
                vehicleImageUrlColumn,
                vehicleSubtitleColumn,
                vehicleTitleColumn
        ), SqlIndexes.createUniqueIndex("my_bookings", bookingIndexColumn))

        // Nothing reaches the database before this call, and a new TableDef is built each time
        // createTable runs.
        def.create(database)
    }
}
