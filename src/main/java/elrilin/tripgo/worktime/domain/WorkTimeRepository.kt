/*
 * The hours and days arrive together in one pair, each nullable on its own, so a reader can
 * default each half separately.
 */
package elrilin.tripgo.worktime.domain

import rx.Observable

/**
 * The stored work hours and days; each is null until it is first saved.
 */
interface WorkTimeRepository {
    fun observeWorkTimes(): Observable<Pair<WorkTimeRange?, Set<WorkDay>?>>

    fun saveWorkDays(workDays: Set<WorkDay>): Observable<Boolean>

    fun saveWorkTime(workingHour: WorkTimeRange): Observable<Boolean>
}
