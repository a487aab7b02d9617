/*
 * Turns each WorkItem pushed into workRelay into bindable text: a start–end time range printed by
 * PrintTime and a title from the work's address. Both subscriptions start in init, so they receive
 * every later push and any value the BehaviorRelay already holds.
 */
package com.ixtevik.android.tripplanner.agenda2

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.ixtevik.android.tripplanner.util.TapNotifier
import com.jakewharton.rxrelay.BehaviorRelay
import rx.Observable
import rx.functions.Func2
import rx.schedulers.Schedulers
import elrilin.tripgo.agenda.AgendaItem.WorkItem
import elrilin.tripkit.inject.PrintTime

class AgendaItemViewModel(private val printTime: PrintTime) {
    val workRelay = BehaviorRelay.create<WorkItem>()
    val loading = ObservableBoolean()
    val timeRange = ObservableField<String>()
    val title = ObservableField<String>()

    val details = TapNotifier.create { ViewWork(workRelay.value.work) }

    init {
        workRelay.asObservable().map { it.dateTimeRange }
                .flatMap {
                    // combineLatest waits until both printed times exist, then rebuilds the text
                    // whenever either changes; if start prints as 22:00 and end as 06:00, the
                    // result is "22:00 - 06:00 + 1d".
                    Observable.combineLatest(printTime.print(it.start), printTime.print(it.end), Func2 { sTime: String, eTime: String ->
                        val timeRange = "$sTime - $eTime"
                        // for work ending time < starting time, mean the work end at the next day
                        return@Func2 if (it.end.millis < it.start.millis) "$timeRange + 1d" else timeRange
                    })
                }
                .observeOn(Schedulers.computation())
                .subscribe(timeRange::set)
        workRelay.subscribe { title.set(it.work.address) }
    }

}
