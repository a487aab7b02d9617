/*
 * Persists alert sync states and fetches rows by id as a Cursor.
 */
package elrilin.tripgo.data.alerts

import android.database.Cursor

interface AlertSyncDao {
    fun saveSyncStates(states: List<AlertSyncState>)

    fun getCursorByIds(ids: MutableList<Long>): Cursor
}
