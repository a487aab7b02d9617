/*
 * Stores work days and work hours as preference strings and exposes them as an Rx stream of parsed
 * domain values. observeWorkTimes emits the current pair on subscription and again on each change
 * to either key, mapping through WorkTimesDto and WorkTimeMapper; the save methods format a value
 * and write it synchronously.
 */
package elrilin.tripgo.di.connectivity

import android.content.SharedPreferences

import rx.Emitter
import rx.Observable

import elrilin.tripgo.worktime.domain.WorkDay
import elrilin.tripgo.worktime.domain.WorkTimeRange
import elrilin.tripgo.worktime.domain.WorkTimeRepository

class WorkTimeRepositoryImpl(
    private val mapper: WorkTimeMapper,
    private val prefs: SharedPreferences
) : WorkTimeRepository {

    override fun observeWorkTimes(): Observable<Pair<WorkTimeRange?, Set<WorkDay>?>> {
        return Observable.create<Pair<String?, String?>>(
            { emitter ->
                val workTime = prefs.getString("workTime", null)
                val workDays = prefs.getString("workDays", null)
                // Emitting the current values first gives a subscriber a result before any change
                // occurs.
                emitter.onNext(workTime to workDays)
                val listener = WorkTimeChangeListener(emitter)
                prefs.registerOnSharedPreferenceChangeListener(listener)
                // Unregistering on unsubscribe stops updates reaching a finished emitter.
                emitter.setCancellation {
                    prefs.unregisterOnSharedPreferenceChangeListener(listener)
                }
            }, Emitter.BackpressureMode.BUFFER
        )
            .share()
            .map { WorkTimesDto(it.first, it.second) }
            .map { mapper.toWorkTimes(it) }
    }

    override fun saveWorkDays(workDays: Set<WorkDay>): Observable<Boolean> {
        return Observable.just(workDays)
            .map { mapper.formatWorkDays(it) }
            .map { prefs.edit().putString("workDays", it).commit() }
    }

    override fun saveWorkTime(workingHour: WorkTimeRange): Observable<Boolean> {
        return Observable.just(workingHour)
            .map { mapper.formatWorkTime(it) }
            .map { prefs.edit().putString("workTime", it).commit() }
    }
}
