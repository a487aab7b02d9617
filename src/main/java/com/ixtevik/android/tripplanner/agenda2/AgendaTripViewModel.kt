/*
 * Builds the display of an AgendaTrip: each trip pushed into agendaTrip yields its summary
 * segments and a start–end time text for data binding. PrintTime is fetched lazily, only when a
 * trip arrives, and the details tap notifier reads the relay's current trip at tap time.
 */
package com.ixtevik.android.tripplanner.agenda2

import androidx.databinding.ObservableField
import com.ixtevik.android.tripplanner.util.TapNotifier
import com.jakewharton.rxrelay.BehaviorRelay
import rx.Observable
import rx.functions.Func2
import rx.schedulers.Schedulers
import elrilin.tripgo.agenda.AgendaItem2.AgendaTrip
import elrilin.tripkit.inject.PrintTime
import elrilin.tripkit.routing.Segment
import elrilin.tripkit.routing.TripTimes

class AgendaTripViewModel(private val printTimeLazy: dagger.Lazy<PrintTime>) {
    val agendaTrip = BehaviorRelay.create<AgendaTrip>()
    val timeRange = ObservableField<String>()
    val segments = ObservableField<List<Segment>>(emptyList())
    val details = TapNotifier.create { ViewAgendaTripDetails(agendaTrip.value) }

    init {
        agendaTrip
                .asObservable()
                .map { TripTimes.getSummarySegments(it.group.displayTrip!!) }
                .observeOn(Schedulers.computation())
                .subscribe(segments::set)

        agendaTrip.asObservable().map { it.group.displayTrip!! }
                .flatMap {
                    val startTime = printTimeLazy.get().print(TripTimes.startDateTime(it))
                    val endTime = printTimeLazy.get().print(TripTimes.endDateTime(it))
                    // The range text is set only once both printed times have emitted, and again
                    // whenever either changes.
                    Observable.combineLatest(startTime, endTime, Func2 { sTime: String, eTime: String -> "$sTime - $eTime" })
                }
                .observeOn(Schedulers.computation())
                .subscribe(timeRange::set)
    }
}
