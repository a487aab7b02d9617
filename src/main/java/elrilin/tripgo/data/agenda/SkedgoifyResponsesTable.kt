/*
 * Creates table SkedgoifyResponses with day, request, response and save-time columns. A unique
 * index on day and request text keeps at most one row per pair.
 */
package elrilin.tripgo.data.agenda

import android.database.sqlite.SQLiteDatabase
import elrilin.sqlite.ColumnDef
import elrilin.sqlite.SqlIndexes
import elrilin.sqlite.TableDef

object SkedgoifyResponsesTable {

    fun createTable(database: SQLiteDatabase) {
        val agendaDate = ColumnDef("agendaDate", "INTEGER")
        val skedgoifyInput = ColumnDef("skedgoifyInput", "TEXT")
        val skedgoifyOutput = ColumnDef("skedgoifyOutput", "TEXT")
        val timestamp = ColumnDef("timestamp", "INTEGER")
        val uniqueIndex = SqlIndexes.createUniqueIndex("SkedgoifyResponses", agendaDate, skedgoifyInput)
        TableDef("SkedgoifyResponses", arrayOf(agendaDate, skedgoifyInput, skedgoifyOutput, timestamp), uniqueIndex).create(database)
    }
}
