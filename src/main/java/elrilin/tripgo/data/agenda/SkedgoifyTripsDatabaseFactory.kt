/*
 * Builds the SQLite-backed trips repository over the given helper, exposing only the repository
 * interface.
 */
package elrilin.tripgo.data.agenda

import android.database.sqlite.SQLiteOpenHelper
import elrilin.tripgo.agenda.SkedgoifyTripsRepository

class SkedgoifyTripsDatabaseFactory {

    fun createAgendaStore(databaseHelper: SQLiteOpenHelper): SkedgoifyTripsRepository {
        return SkedgoifyTripsDatabase(databaseHelper)
    }
}
