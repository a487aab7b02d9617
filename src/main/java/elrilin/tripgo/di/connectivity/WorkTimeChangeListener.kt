/*
 * Pushes the stored work time and work days strings to an Rx emitter whenever either preference
 * changes.
 */
package elrilin.tripgo.di.connectivity

import android.content.SharedPreferences

import rx.Emitter

internal class WorkTimeChangeListener(
    private val emitter: Emitter<Pair<String?, String?>>
) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(
        preferences: SharedPreferences,
        key: String?
    ) {
        // Other keys are ignored; both values are reread so each emission carries the full pair.
        if (key == "workTime" || key == "workDays") {
            val workTime = preferences.getString("workTime", null)
            val workDays = preferences.getString("workDays", null)
            emitter.onNext(workTime to workDays)
        }
    }
}
