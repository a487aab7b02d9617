/*
 * Loads the enabled calendars as one list, wraps each in a CalendarChoice that reports picks to a
 * shared subject, and mirrors the result into a bindable list. Loading runs on the IO scheduler,
 * while list updates and both event streams are delivered on the Android main thread. Nothing
 * loads until a caller subscribes to loadCalendars.
 */
package elrilin.calendarselector

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject

internal class CalendarSelectorViewModel2(
    private val loadEnabledCalendars: EnabledCalendarsLoader
) {
    private val _calendars = ObservableArrayList<CalendarChoice>()
    val calendars: ObservableList<CalendarChoice> get() = _calendars

    private val calendarSelectedSubject = PublishSubject.create<Calendar>()
    /**
     * Built once on first access, so every read of onCalendarSelected returns the same main-thread
     * observable over the subject.
     */
    private val onCalendarSelectedLazy = lazy {
        calendarSelectedSubject.asObservable()
            .observeOn(AndroidSchedulers.mainThread())
    }
    val onCalendarSelected: Observable<Calendar>
        get() = onCalendarSelectedLazy.value

    private val noCalendarSubject = PublishSubject.create<Any?>()
    private val onNoCalendarLazy = lazy {
        noCalendarSubject.asObservable()
            .observeOn(AndroidSchedulers.mainThread())
    }
    val onNoCalendar: Observable<Any?>
        get() = onNoCalendarLazy.value

    /**
     * Each subscription runs a fresh load, and toList waits for the loader to complete before any
     * choices are built.
     */
    fun loadCalendars(): Observable<List<CalendarChoice>> {
        return loadEnabledCalendars.enabledCalendars
            .toList()
            .doOnNoCalendar { noCalendarSubject.onNext(null) }
            .map { calendarList ->
                calendarList.map { calendar ->
                    CalendarChoice(
                        calendar,
                        calendarSelectedSubject
                    )
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Clearing before adding makes a second load replace the earlier choices rather
                // than append to them.
                _calendars.clear()
                _calendars.addAll(it)
            }
    }
}
