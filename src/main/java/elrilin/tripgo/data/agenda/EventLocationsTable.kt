/*
 * Creates the event_locations table with eventId, latitude, longitude and address columns and a
 * unique index on eventId.
 */
package elrilin.tripgo.data.agenda

import android.database.sqlite.SQLiteDatabase
import elrilin.sqlite.ColumnDef
import elrilin.sqlite.TableDef
import elrilin.sqlite.SqlIndexes.createUniqueIndex

internal object EventLocationsTable {
    fun createTable(database: SQLiteDatabase) {
        val eventIdColumn = ColumnDef("eventId", "TEXT")
        val latitudeColumn = ColumnDef("latitude", "REAL")
        val longitudeColumn = ColumnDef("longitude", "REAL")
        val addressColumn = ColumnDef("address", "TEXT")

        // The unique index is what lets the CONFLICT_REPLACE insert in updateLocation replace an
        // event's earlier row instead of adding a second one.
        val tableDef = TableDef("event_locations",
                arrayOf(eventIdColumn, latitudeColumn, longitudeColumn, addressColumn),
                createUniqueIndex("event_locations", eventIdColumn))
        tableDef.create(database)
    }
}
