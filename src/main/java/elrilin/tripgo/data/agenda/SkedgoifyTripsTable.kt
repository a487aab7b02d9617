/*
 * Creates table skedgoifyTrips with one text column of trip group ids. A unique index on it
 * rejects repeated ids.
 */
package elrilin.tripgo.data.agenda

import android.database.sqlite.SQLiteDatabase
import elrilin.sqlite.ColumnDef
import elrilin.sqlite.SqlIndexes
import elrilin.sqlite.TableDef

object SkedgoifyTripsTable {

  fun createTable(database: SQLiteDatabase) {
    val column = ColumnDef("skedgoifyTripGroupId", "TEXT")
    val uniqueIndex = SqlIndexes.createUniqueIndex("skedgoifyTrips", column)
    TableDef("skedgoifyTrips", arrayOf(column), uniqueIndex).create(database)
  }
}
