/*
 * Same shape as the agenda trip view model, but for a ManualTripItem: each trip pushed into
 * manualTrip yields its summary segments and a start–end time text for binding. PrintTime is
 * fetched lazily when a trip arrives, and the details tap notifier reads the relay's current value
 * at tap time.
 */
package com.ixtevik.android.tripplanner.agenda2

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.ixtevik.android.tripplanner.util.TapNotifier
import com.jakewharton.rxrelay.BehaviorRelay
import rx.Observable
import rx.functions.Func2
import rx.schedulers.Schedulers
import elrilin.tripgo.agenda.AgendaItem.ManualTripItem
import elrilin.tripkit.inject.PrintTime
import elrilin.tripkit.routing.Segment
import elrilin.tripkit.routing.TripTimes

class SegmentsViewModel(private val printTimeLazy: dagger.Lazy<PrintTime>) {
    val manualTrip = BehaviorRelay.create<ManualTripItem>()

    val loading = ObservableBoolean()
    val segments = ObservableField<List<Segment>>(emptyList())
    val timeRange = ObservableField<String>()

    val details = TapNotifier.create { ViewManualTripDetails(manualTrip.value) }

    init {
        manualTrip
                .asObservable()
                .map { TripTimes.getSummarySegments(it.group.displayTrip!!) }
                .observeOn(Schedulers.computation())
                .subscribe(segments::set)

        manualTrip.asObservable().map { it.group.displayTrip!! }
                .flatMap {
                    val startTime = printTimeLazy.get().print(TripTimes.startDateTime(it))
                    val endTime = printTimeLazy.get().print(TripTimes.endDateTime(it))
                    // Emits only after both start and end strings exist, and again whenever either
                    // changes.
                    Observable.combineLatest(startTime, endTime, Func2 { sTime: String, eTime: String -> "$sTime - $eTime" })
                }
                .observeOn(Schedulers.computation())
                .subscribe(timeRange::set)
    }
}
