/*
 * Schema of the favorites table: an autoincrement key, the favorite's object id and type, name,
 * address, services and stop-code columns, and the JSON copy that FavoriteMapper writes and reads.
 */
package com.ixtevik.android.tripplanner.favorites.data;

import elrilin.sqlite.ColumnDef;
import elrilin.sqlite.SqlIndexes;
import elrilin.sqlite.TableDef;

public final class FavoritesTable {
    public static final ColumnDef idColumn = new ColumnDef("_id", "INTEGER", "PRIMARY KEY AUTOINCREMENT");
    public static final ColumnDef objectIdColumn = new ColumnDef("object_id", "TEXT");
    public static final ColumnDef typeColumn = new ColumnDef("type", "INTEGER");
    /**
     * COLLATE NOCASE makes comparisons on this column ignore letter case, including in the unique
     * index below. For example, "Home" and "home" with the same stop code collide.
     */
    public static final ColumnDef nameColumn = new ColumnDef("name", "TEXT", "COLLATE NOCASE");
    public static final ColumnDef addressColumn = new ColumnDef("address", "TEXT", "COLLATE NOCASE");
    public static final ColumnDef servicesColumn = new ColumnDef("services", "TEXT", "COLLATE NOCASE");
    public static final ColumnDef stopCodeColumn = new ColumnDef("stop_code", "TEXT");
    public static final ColumnDef jsonColumn = new ColumnDef("json", "TEXT");

    /**
     * Two unique indexes: object_id on its own, and name with stop_code. SQLite treats NULLs as
     * distinct in a unique index, so rows with a null stop code never collide on the second index.
     */
    public static final TableDef table = new TableDef(
            "favorites",
            new ColumnDef[]{
                    idColumn,
                    objectIdColumn,
                    typeColumn,
                    nameColumn,
                    addressColumn,
                    servicesColumn,
                    stopCodeColumn,
                    jsonColumn
            },
            SqlIndexes.createUniqueIndex("favorites", objectIdColumn),
            SqlIndexes.createUniqueIndex("favorites", nameColumn, stopCodeColumn)
    );
}
