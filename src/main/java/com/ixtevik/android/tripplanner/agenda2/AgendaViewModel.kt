/*
 * Turns the selected calendar item into display fields for an agenda card. Each CalendarItem
 * pushed into selectedTrip sets the title, a dash-joined subtitle of the printed start and end
 * times, a colour from a lazy calendar lookup, and the flags isReady and isCurrentEvent. The two
 * TapNotifiers build ViewEvent or SpecifyEventLocation from the latest selection.
 */
package com.ixtevik.android.tripplanner.agenda2

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.ixtevik.android.tripplanner.util.TapNotifier
import elrilin.tripgo.agenda.AgendaItem.CalendarItem
import elrilin.tripgo.calendar.CalendarColorLoader
import elrilin.tripkit.inject.PrintTime

class AgendaViewModel(
        private val printTimeLazy: dagger.Lazy<PrintTime>,
        private val getCalendarColorLazy: dagger.Lazy<CalendarColorLoader>
) {

    /*
     * Private members
     */

    private val selectedTripRelay = com.jakewharton.rxrelay.BehaviorRelay.create<CalendarItem>()

    /*
     * Public members
     */

    val selectedTrip: com.jakewharton.rxrelay.BehaviorRelay<CalendarItem> get() = selectedTripRelay
    val loading = ObservableBoolean()
    val title = ObservableField<String>()
    val subtitle = ObservableField<String>()
    val calendarColor = androidx.databinding.ObservableInt()
    val isReady = ObservableBoolean()
    val isCurrentEvent = ObservableBoolean()

    /**
     * The lambdas read the relay's current value, and getValue returns null until an item has been
     * pushed.
     */
    val eventItems = TapNotifier.create { ViewEvent(selectedTrip.getValue().eventInstance) }
    val workItems = TapNotifier.create { SpecifyEventLocation(selectedTrip.getValue().eventInstance) }

    init {
        // EventSelector casts each selection to CalendarItem, and apply attaches three separate
        // subscriptions to this one mapped stream.
        selectedTrip.asObservable().map(EventSelector).apply {
            // Only this subtitle chain is moved to the computation scheduler. A printed start A
            // and end B give "A - B".
            flatMap { eventInstance ->
                rx.Observable.combineLatest(
                        printTimeLazy.get().print(eventInstance.startDateTime),
                        printTimeLazy.get().print(eventInstance.endDateTime),
                        JoinWithDash)
            }
                    .subscribeOn(rx.schedulers.Schedulers.computation())
                    .subscribe { text -> subtitle.set(text) }

            flatMap { eventInstance -> getCalendarColorLazy.get().getCalendarColor(eventInstance.calendarId) }
                    .subscribe { color -> calendarColor.set(color) }

            subscribe { eventInstance -> title.set(eventInstance.title) }
        }

        selectedTrip.asObservable().map(IsActiveEventFilter).subscribe { isActive -> isCurrentEvent.set(isActive) }

        selectedTrip.asObservable().map(IsReadyFilter).subscribe { isValid -> isReady.set(isValid) }
    }
}
