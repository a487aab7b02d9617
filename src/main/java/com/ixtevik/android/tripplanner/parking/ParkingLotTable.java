/*
 * Defines the parking_lots SQLite table with nine columns, an autoincrement _id key, and a unique
 * index on identifier, so each identifier can appear in at most one row. The columns mirror
 * ParkingLot's attributes, and order is stored as display_order.
 */
package com.ixtevik.android.tripplanner.parking;

import elrilin.sqlite.ColumnDef;
import elrilin.sqlite.SqlIndexes;
import elrilin.sqlite.TableDef;

@SuppressWarnings("deprecation")
@Deprecated
public interface ParkingLotTable {
    ColumnDef ID = new ColumnDef("_id", "INTEGER", "PRIMARY KEY AUTOINCREMENT");
    ColumnDef NAME = new ColumnDef("name", "TEXT", "COLLATE NOCASE");
    /**
     * In SQLite, COLLATE NOCASE affects only text comparisons, so numeric values in these INTEGER
     * columns still compare as numbers.
     */
    ColumnDef AVAILABLE_SPACES = new ColumnDef("available_spaces",
            "INTEGER", "COLLATE NOCASE");
    ColumnDef TOTAL_SPACES = new ColumnDef("total_spaces", "INTEGER",
            "COLLATE NOCASE");
    ColumnDef IDENTIFIER = new ColumnDef("identifier", "TEXT",
            "COLLATE NOCASE");
    ColumnDef LAST_UPDATE = new ColumnDef("last_update", "INTEGER",
            "COLLATE NOCASE");
    ColumnDef DISPLAY_ORDER = new ColumnDef("display_order", "INTEGER");
    ColumnDef LATITUDE = new ColumnDef("latitude", "REAL");
    ColumnDef LONGITUDE = new ColumnDef("longitude", "REAL");

    /**
     * Interface fields are static and initialise in textual order, so every column must be
     * declared above TABLE. A column declared below it would still be null when createTable()
     * runs.
     */
    TableDef TABLE = createTable();

    static TableDef createTable() {
        return new TableDef(
                "parking_lots",
                new ColumnDef[] { ID, IDENTIFIER, NAME, AVAILABLE_SPACES,
                        TOTAL_SPACES, LAST_UPDATE, DISPLAY_ORDER, LATITUDE,
                        LONGITUDE},
                SqlIndexes.createUniqueIndex("parking_lots", IDENTIFIER));
    }
}
