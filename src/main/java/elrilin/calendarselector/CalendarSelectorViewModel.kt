/*
 * Loads all calendars and wraps each one in a freshly provided CalendarPreferenceViewModel bound
 * to it. The result then fills an observable list for the UI, and an empty result also fires
 * onNoCalendar.
 */
package elrilin.calendarselector

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Provider

class CalendarSelectorViewModel @Inject constructor(private val calendarRepository: CalendarRepository,
                                                    private val calendarPreferenceViewModelProvider: Provider<CalendarPreferenceViewModel>) {

    val preferenceViewModels: ObservableList<CalendarPreferenceViewModel> = ObservableArrayList()

    private val selectionSubject = PublishSubject.create<Any>()
    /**
     * Being lazy, every caller shares one main-thread view of the subject; it is a PublishSubject,
     * so subscribers see only signals sent after they subscribe.
     */
    val onNoCalendar: Observable<Any> by lazy {
        selectionSubject
                .asObservable()
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun loadCalendars(): Observable<List<CalendarPreferenceViewModel>> {
        return calendarRepository
                .allAsync
                .toList()
                .doOnNoCalendar { selectionSubject.onNext(null) }
                .map { calendars ->
                    calendars.map { calendar ->
                        val viewModel = calendarPreferenceViewModelProvider.get()
                        viewModel.bind(calendar)
                        viewModel
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { calendarsViewModels ->
                    preferenceViewModels.clear()
                    preferenceViewModels.addAll(calendarsViewModels)
                }
    }
}
