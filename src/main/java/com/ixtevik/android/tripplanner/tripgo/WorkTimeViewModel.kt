/*
 * Backs a work-hours editor. At construction the saved range and work days are loaded through
 * GetWorkTimeUseCase. The start and end times go into BehaviorRelays, and the matching day rows
 * are marked selected. Both relays drive the display strings, and the TapNotifier editors write
 * edited values back into the same relays, which refreshes the text again. save() writes the
 * selected days first and the time range second.
 */
package com.ixtevik.android.tripplanner.tripgo

import androidx.databinding.ObservableField
import com.ixtevik.android.tripplanner.util.TapNotifier
import com.jakewharton.rxrelay.BehaviorRelay
import org.joda.time.LocalTime
import rx.Completable
import rx.Observable
import rx.functions.Action1
import elrilin.tripgo.worktime.domain.GetWorkTimeUseCase
import elrilin.tripgo.worktime.domain.WorkDay
import elrilin.tripgo.worktime.domain.WorkTimeRange
import elrilin.tripgo.worktime.domain.WorkTimeRepository

open class WorkTimeViewModel(
    getWorkTime: GetWorkTimeUseCase,
    private val workTimeRepository: WorkTimeRepository
) {

    val startText = ObservableField<String>()
    val endText = ObservableField<String>()
    /**
     * There is one row per WorkDay constant, in enum order, and every row starts unselected.
     */
    val workDays = WorkDay.values().map { WorkdayItemViewModel(it) }
    /**
     * save() reads endTime.value and startTime.value, so both relays need a value from loading or
     * editing first.
     */
    val endTime: BehaviorRelay<LocalTime> = BehaviorRelay.create()
    val startTime: BehaviorRelay<LocalTime> = BehaviorRelay.create()

    /**
     * Pairs the current start time with an action that pushes an edited time back into startTime.
     */
    val startTimeEditor = TapNotifier.create {
        Pair(startTime.value, Action1<LocalTime> { startTime.call(it) })
    }

    val endTimeEditor = TapNotifier.create {
        Pair(endTime.value, Action1<LocalTime> { endTime.call(it) })
    }

    init {

        // combineLatest waits until both relays hold a value. With start 22:00 and end 06:00,
        // isSameDay is false and the text becomes "06:00 + 1d". Equal times also get "+ 1d".
        Observable.combineLatest(startTime, endTime) { start, end -> Pair(start, end) }
            .subscribe { (start, end) ->
                val timeText = end.toString("HH:mm")
                if (isSameDay(start, end)) {
                    endText.set(timeText)
                } else {
                    endText.set("$timeText + 1d")
                }
            }

        startTime
            .map { it.toString("HH:mm") }
            .subscribe { startText.set(it) }

        getWorkTime.execute().subscribe { (workingHour, workDays) ->
            startTime.call(workingHour.start)
            endTime.call(workingHour.end)

            // Loading only sets flags and never clears them, so rows already selected stay
            // selected.
            for (day in this.workDays) {
                if (workDays.contains(day.getWorkday())) {
                    day.selected.set(true)
                }
            }
        }
    }

    // An end time not after the start time falls on the next day.
    private fun isSameDay(start: LocalTime, end: LocalTime): Boolean = end.isAfter(start)

    /**
     * The days must finish saving before the time range is saved, because andThen subscribes to
     * the second step only after the first completes.
     */
    fun save(): Completable {
        val workDays = Observable.from(this.workDays)
            .filter { it.selected.get() }
            .map{
                it.getWorkday()
            }
            .toList()
            .map { it.toSet() }
            .flatMap { workTimeRepository.saveWorkDays(it) }
            .toCompletable()

        // The times are read when save() is called, not when the returned Completable is
        // subscribed.
        val workingHour = WorkTimeRange(startTime.value, endTime.value)
        return workDays
            .andThen(workTimeRepository.saveWorkTime(workingHour).toCompletable())
    }

}
