/*
 * Builds a WorkTimeRepositoryImpl backed by the app-private "WorkTimePrefs" preferences file and a
 * new WorkTimeMapper.
 */
package elrilin.tripgo.di.connectivity

import android.content.Context

import elrilin.tripgo.worktime.domain.WorkTimeRepository

class WorkTimeRepositoryFactory {

    fun create(context: Context): WorkTimeRepository {
        val mapper = WorkTimeMapper()
        val prefs = context.getSharedPreferences("WorkTimePrefs", Context.MODE_PRIVATE)
        return WorkTimeRepositoryImpl(mapper, prefs)
    }
}
