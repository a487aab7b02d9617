/*
 * Turns a selected day into the list of item view models, header texts and map data for an agenda
 * screen. Setting a date feeds loadAgenda, which loads that day through agendaByDayFlowFor,
 * publishes each result to the agenda subject, and maps it to item view models. The subtitle cost
 * text, locations, polylines and geo points are all derived from that subject. The shouldSetUp
 * subject has no initial value, so observeShouldSetUp must be subscribed before the title or
 * getShouldSetUpEvents produce anything. Taps from the shown items are merged into one relay and
 * split by event class in the public getters.
 */
package com.ixtevik.android.tripplanner.agenda2

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.permissions.PermissionGroup
import com.ixtevik.android.tripplanner.tripresult.TripPolylineBuilder
import com.jakewharton.rxrelay.PublishRelay
import com.elrilin.android.common.model.Location
import dagger.Lazy
import java.util.Calendar
import java.util.Date
import javax.inject.Provider
import org.joda.time.DateTime
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject
import elrilin.observables.observeField
import elrilin.tripgo.agenda.Agenda
import elrilin.tripgo.agenda.AgendaCostSummarizer
import elrilin.tripgo.agenda.AgendaDefaults
import elrilin.tripgo.agenda.AgendaItem as AgendaInput
import elrilin.tripgo.agenda.AgendaItem2 as AgendaItem
import elrilin.tripgo.agenda.AgendaItemsUseCase
import elrilin.tripgo.agenda.AgendaRatingSummarizer
import elrilin.tripgo.agenda.AgendaValueSummarizer
import elrilin.tripgo.agenda.GetUpcomingItems
import elrilin.tripgo.agenda.HomeWorkState
import elrilin.tripgo.agenda.AgendaChanges
import elrilin.tripgo.agenda.ShouldSetUpAgendaUseCase
import elrilin.tripgo.errors.ErrorListener
import elrilin.tripgo.location.GeoPoint
import elrilin.tripgo.w.Clock
import elrilin.tripkit.inject.FullDatePrinter

/**
 * Lazy dependencies are resolved on first get; every Provider.get call supplies the view model for
 * one list row.
 */
class AgendaViewModel2(
    private val context: Context,
    private val getDefaultWeekStart: WeekStartSource,
    private val shouldSetUpAgenda: ShouldSetUpAgendaUseCase,
    private val getNowLazy: Lazy<Clock>,
    private val getAgendaSetupItemsLazy: Lazy<GetUpcomingItems>,
    private val getAgendaByDayLazy: Lazy<AgendaItemsUseCase>,
    private val shouldRefreshAgendaLazy: Lazy<AgendaChanges>,
    private val getMoneyCostForAgendaLazy: Lazy<AgendaCostSummarizer>,
    private val getCarbonCostForAgendaLazy: Lazy<AgendaRatingSummarizer>,
    private val getCalorieCostForAgendaLazy: Lazy<AgendaValueSummarizer>,
    private val getTripLineLazy: Lazy<TripPolylineBuilder>,
    private val printMoneyCostLazy: Lazy<AgendaDefaults>,
    private val agendaHomeViewModelProvider: Provider<HomeViewModel>,
    private val agendaWorkViewModelProvider: Provider<AgendaItemViewModel>,
    private val agendaEventViewModelProvider: Provider<AgendaViewModel>,
    private val agendaTripViewModelProvider: Provider<AgendaTripViewModel>,
    private val trackAgendaSetupCompletion: AgendaSetupController,
    private val manualTripViewModelProvider: Provider<SegmentsViewModel>,
    private val errorLogger: ErrorListener,
    private val printFullDateLazy: Lazy<FullDatePrinter>,
    private val requestingPermission: RequestingPermission
) {

    /**
     * Receives day-load errors from agendaByDayFlowFor; being a PublishRelay, errors raised before
     * anyone subscribes are not replayed.
     */
    private val routingErrorRelay: PublishRelay<Throwable> = PublishRelay.create()
    private val routingErrors: Observable<Throwable> = routingErrorRelay.asObservable().observeOn(AndroidSchedulers.mainThread())

    /**
     * Holds the latest loaded agenda and replays it, so map flows subscribed later still see the
     * current day.
     */
    private val agenda: BehaviorSubject<Agenda> = BehaviorSubject.create()
    /**
     * Keeps only Inbound agendas; it is the input AgendaChanges watches to decide when the day
     * should be reloaded.
     */
    private val agendaIn: BehaviorSubject<Agenda.Inbound> = BehaviorSubject.create()
    private val shouldSetUp: BehaviorSubject<Boolean> = BehaviorSubject.create()
    private val paneState: BehaviorSubject<PaneState> = BehaviorSubject.create(PaneState.List)
    private val isRouting = BehaviorSubject.create(false)

    /**
     * The init block reads this property, so the clock is queried during construction and the
     * first selected date is that moment.
     */
    private val selectedDateTime: BehaviorSubject<DateTime> by lazy { BehaviorSubject.create(getNowLazy.get().now()) }

    /**
     * Mixed row view models, replaced wholesale by getShouldSetUpEvents on the main thread.
     */
    private val items = ObservableField<List<Any>>(emptyList())

    // Forwards the events of every item currently shown in the list.
    private val onItemEvent: PublishRelay<Any> by lazy {
        // switchMap drops the taps of the previous list as soon as items is replaced, so only rows
        // currently shown can emit. The subscription starts on the first call to any event getter.
        val relay = PublishRelay.create<Any>()
        items.observeField()
            .switchMap { list ->
                Observable.from(list).flatMap<Any> { item ->
                    when (item) {
                        is HomeViewModel -> item.homeItem.observeTaps()
                        is AgendaItemViewModel -> item.details.observeTaps()
                        is AgendaTripViewModel -> item.details.observeTaps()
                        is SegmentsViewModel -> item.details.observeTaps()
                        is AgendaViewModel -> item.eventItems.observeTaps().cast(Any::class.java).mergeWith(item.workItems.observeTaps())
                        is EventViewModel.DetailViewModel -> item.noEventSelected.observeTaps()
                        is EventViewModel.ClearedViewModel -> item.eventSelectionCleared.observeTaps()
                        else -> Observable.never()
                    }
                }
            }
            .subscribe { relay.call(it) }
        relay
    }

    val title = ObservableField<String>()
    val subtitle = ObservableField<String>()
    val detail = ObservableField<String>()
    val loading = ObservableBoolean()

    init {
        // Every selected date is printed in full and written to the subtitle field.
        selectedDateTime.asObservable()
            .flatMap { printFullDateLazy.get().print(it) }
            .subscribe { subtitle.set(it) }
        // Shows the setup title while setup is needed, otherwise the normal agenda title.
        shouldSetUp.asObservable().map { value ->
            if (value == true) {
                context.getString(R.string.agenda_setup)
            } else {
                context.getString(R.string.agenda)
            }
        }.subscribe { title.set(it) }
    }

    fun getRoutingErrorsFlow(): Observable<Throwable> = routingErrors

    fun getPaneState(): Observable<PaneState> = paneState.asObservable()

    fun isRouting(): Observable<Boolean> = isRouting.asObservable().observeOn(AndroidSchedulers.mainThread())

    fun getItems() = items

    /**
     * Each event getter narrows the shared tap stream to one event class with ofType.
     */
    fun getSpecifyHomeEvents(): Observable<NoEventSelected> = onItemEvent.asObservable().ofType(NoEventSelected::class.java)

    fun getViewHomeEvents(): Observable<ViewHome> = onItemEvent.asObservable().ofType(ViewHome::class.java)

    fun getSpecifyWorkEvents(): Observable<EventSelectionCleared> = onItemEvent.asObservable().ofType(EventSelectionCleared::class.java)

    fun getViewWorkEvents(): Observable<ViewWork> = onItemEvent.asObservable().ofType(ViewWork::class.java)

    fun getEventLocationEvents(): Observable<SpecifyEventLocation> = onItemEvent.asObservable().ofType(SpecifyEventLocation::class.java)

    fun getViewEventEvents(): Observable<ViewEvent> = onItemEvent.asObservable().ofType(ViewEvent::class.java)

    fun getViewTripEvents(): Observable<ViewAgendaTripDetails> = onItemEvent.asObservable().ofType(ViewAgendaTripDetails::class.java)

    fun getManualTripEvents(): Observable<ViewManualTripDetails> = onItemEvent.asObservable().ofType(ViewManualTripDetails::class.java)

    fun isListPane(): Observable<Boolean> {
        return getPaneState().map { it == PaneState.List }
    }

    fun isMapPane(): Observable<Boolean> {
        return getPaneState().map { it == PaneState.Map }
    }

    fun isListPaneVisible(): Observable<Boolean> {
        return getPaneState().map { it == PaneState.List }
    }

    /**
     * The calendar is filled from the clock's current time on every week-start emission, not from
     * selectedDateTime.
     */
    fun getSelectedDateWithWeekStart(): Observable<Pair<Calendar, Int>> = getDefaultWeekStart.observeWeekStart().map { weekStart ->
        val selectedDate = Calendar.getInstance()
        selectedDate.timeInMillis = getNowLazy.get().now().millis
        Pair(selectedDate, weekStart)
    }

    /**
     * loadAgenda applies distinctUntilChanged, so selecting the same instant twice does not reload
     * the day.
     */
    fun selectDate(date: Date) {
        selectedDateTime.onNext(DateTime(date.time))
    }

    fun setPaneState(paneState: PaneState) {
        this.paneState.onNext(paneState)
    }

    fun getRequestingPermission() = requestingPermission

    fun getSetupCompletedEvents(): Observable<Unit> = trackAgendaSetupCompletion.setUpAgendaIfNeeded()

    fun getShouldSetUpEvents(): Observable<Unit> {
        // switchMap unsubscribes the previous branch whenever shouldSetUp changes. When setup is
        // not needed, calendar permissions are requested and each permission emission starts an
        // agenda load.
        val refreshes = shouldSetUp.asObservable().switchMap<List<Any>> { value ->
            if (value == true) {
                getSetupItemsFlow()
            } else {
                requestingPermission.requestPermissions(PermissionGroup.CalendarPermissionGroup()).flatMap { loadAgenda() }
            }
        }

        // Emits one Unit for every list written to items.
        return refreshes.observeOn(AndroidSchedulers.mainThread()).doOnNext(items::set).map { Unit }
    }

    /**
     * Inbound agendas clear the detail text; Outbound ones show a cost summary, and a newer agenda
     * cancels a summary still being built.
     */
    fun getSubtitleUpdates(): Observable<Unit> {
        return agenda.asObservable().switchMap { input ->
            when (input) {
                is Agenda.Inbound -> Observable.just("")
                is Agenda.Outbound -> agendaCostText(input)
            }
        }.doOnNext(detail::set).map { Unit }
    }

    /**
     * loading is the inverse of the emitted value: false, meaning no setup is needed, sets loading
     * to true.
     */
    fun observeShouldSetUp(): Observable<Unit> {
        return shouldSetUpAgenda.execute()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { shouldSetUp.onNext(it) }
            .doOnNext { loading.set(!it) }
            .map { Unit }
    }

    /**
     * Each HomeWorkState becomes one setup row. toList emits a single list only when the upstream
     * completes, so an upstream that never completes shows no setup rows.
     */
    private fun getSetupItemsFlow(): Observable<List<EventViewModel>> = getAgendaSetupItemsLazy.get().getUpcomingItems()
        .map<EventViewModel> { state ->
            when (state) {
                is HomeWorkState.NoLocation -> EventViewModel.DetailViewModel()
                is HomeWorkState.HasHome -> EventViewModel.LabelViewModel(state.home)
                is HomeWorkState.Unassigned -> EventViewModel.ClearedViewModel()
                is HomeWorkState.HasWork -> EventViewModel.SubtitleViewModel(state.work)
            }
        }
        .toList()

    /**
     * switchMap abandons the previous day's load when a new date arrives. The agenda subject is
     * updated inside map, before the list is returned, so map flows and the row list see the same
     * agenda. Inbound items are never dimmed; Outbound input items are dimmed when isUnfit is set.
     */
    private fun loadAgenda(): Observable<List<Any>> {
        return selectedDateTime.asObservable().distinctUntilChanged()
            .switchMap { agendaByDayFlowFor(it) }
            .doOnNext { if (it is Agenda.Inbound) agendaIn.onNext(it) }
            .map<List<Any>> { value ->
                agenda.onNext(value)
                when (value) {
                    is Agenda.Inbound -> value.items.map { toInputViewModel(it) }
                    is Agenda.Outbound -> value.items.map { item ->
                        when (item) {
                            is AgendaItem.InputItem -> toInputViewModel(item.value, item.isUnfit)
                            is AgendaItem.AgendaTrip -> toTripViewModel(item)
                        }
                    }
                }
            }
    }

    /**
     * isRouting goes true on each subscription and false on completion or error. After every
     * completion, repeatWhen waits for AgendaChanges to signal and then resubscribes, which
     * reloads the same day. An error is reported to both the relay and the logger, then replaced
     * by an empty completion. That ends the repetition, so the day is loaded again only when a new
     * date arrives.
     */
    private fun agendaByDayFlowFor(date: DateTime): Observable<Agenda> {
        return getAgendaByDayLazy.get().loadAgendaForDay(date)
            .doOnSubscribe { isRouting.onNext(true) }
            .doOnTerminate { isRouting.onNext(false) }
            // Loads the day again each time a refresh is signalled.
            .repeatWhen { completions ->
                completions.switchMap { shouldRefreshAgendaLazy.get().changes(agendaIn.asObservable()) }
            }
            .doOnError { routingErrorRelay.call(it) }
            .doOnError { errorLogger.onError(it) }
            .onErrorResumeNext { Observable.empty<Agenda>() }
    }

    /**
     * The trip is pushed into the fresh view model's agendaTrip relay before the model is
     * returned.
     */
    private fun toTripViewModel(trip: AgendaItem.AgendaTrip): AgendaTripViewModel {
        val viewModel = agendaTripViewModelProvider.get()
        viewModel.agendaTrip.call(trip)
        return viewModel
    }

    /**
     * The provider is picked by the input subtype, and isDimmed is copied into that view model's
     * loading flag.
     */
    private fun toInputViewModel(input: AgendaInput, isDimmed: Boolean = false): Any {
        return when (input) {
            is AgendaInput.HomeItem -> agendaHomeViewModelProvider.get().also {
                it.selectedHome.call(input)
                it.isLoading.set(isDimmed)
            }
            is AgendaInput.WorkItem -> agendaWorkViewModelProvider.get().also {
                it.workRelay.call(input)
                it.loading.set(isDimmed)
            }
            is AgendaInput.CalendarItem -> agendaEventViewModelProvider.get().also {
                it.selectedTrip.call(input)
                it.loading.set(isDimmed)
            }
            is AgendaInput.ManualTripItem -> manualTripViewModelProvider.get().also {
                it.loading.set(isDimmed)
                it.manualTrip.call(input)
            }
        }
    }

    /**
     * Each trip item's displayTrip is unwrapped with !!, so a null throws. Trips missing either
     * end are skipped and the rest are flattened into from, to pairs. With three trips where one
     * lacks a destination, four locations are emitted. The size check suppresses agendas with no
     * complete trip.
     */
    fun getLocationsFlow(): Observable<List<Location>> {
        return agenda.filter { it is Agenda.Outbound }
            .cast(Agenda.Outbound::class.java)
            .map { outbound ->
                outbound.items.filter { it is AgendaItem.AgendaTrip }
                    .map { (it as AgendaItem.AgendaTrip).group.displayTrip!! }
            }
            .map { trips ->
                trips.filter { it.from != null && it.to != null }
                    .flatMap { listOf(it.from, it.to) }
            }
            .filter { it.size >= 2 }
            .subscribeOn(Schedulers.computation())
    }

    /**
     * Emits one polyline list per trip, in agenda order. toBlocking().first() blocks the mapping
     * thread for each trip and throws if loadPolylines completes without emitting.
     */
    fun getPolylineGroups(): Observable<List<List<com.google.android.gms.maps.model.PolylineOptions>>> {
        return agenda.filter { it is Agenda.Outbound }
            .cast(Agenda.Outbound::class.java)
            .map { outbound ->
                outbound.items.filter { it is AgendaItem.AgendaTrip }
                    .map { (it as AgendaItem.AgendaTrip).group.displayTrip!!.segments }
            }
            .map { segmentGroups ->
                segmentGroups.map { getTripLineLazy.get().loadPolylines(it).toBlocking().first() }
            }
            .subscribeOn(Schedulers.computation())
    }

    /**
     * Only home, work and calendar-event inputs keep a point, so manual trips and trip items are
     * dropped. The filter guarantees the error branch is not reached; it only satisfies the when
     * expression. For example, a home, a manual trip and a work item give two points.
     */
    fun getGeoPoints(): Observable<List<GeoPoint>> {
        return agenda.filter { it is Agenda.Outbound }
            .cast(Agenda.Outbound::class.java)
            .map { it.items }
            .map { agendaItems ->
                agendaItems.filter { it is AgendaItem.InputItem }
                    .map { (it as AgendaItem.InputItem).value }
            }
            .map { inputs ->
                inputs.filter { it is AgendaInput.WorkItem || it is AgendaInput.HomeItem || it is AgendaInput.CalendarItem.CalendarEventItem }
            }
            .map { inputs ->
                inputs.map { input ->
                    when (input) {
                        is AgendaInput.HomeItem -> input.home.location
                        is AgendaInput.CalendarItem.CalendarEventItem -> input.coordinates
                        is AgendaInput.WorkItem -> input.work.location
                        else -> error("${input.javaClass.simpleName} has no location")
                    }
                }
            }
            .subscribeOn(Schedulers.computation())
    }

    /**
     * A money cost above zero is formatted, otherwise the free text is used. Carbon above zero
     * gets a CO₂ suffix, otherwise the no-CO₂ text; calories are always shown. zip waits for one
     * value from each summarizer, so a free day with carbon 12 and calories 150 reads as the free
     * text, then 12 CO₂, then 150 Cal, joined by middle dots.
     */
    private fun agendaCostText(value: Agenda.Outbound): Observable<String> {
        val moneyText = getMoneyCostForAgendaLazy.get().summarize(value).map { cost ->
            if (cost.value > 0) {
                printMoneyCostLazy.get().format(cost)
            } else {
                context.getString(R.string.free)
            }
        }
        val carbonText = getCarbonCostForAgendaLazy.get().summarize(value).map { cost ->
            if (cost.value > 0) {
                "${cost.value} CO\u2082"
            } else {
                context.getString(R.string.no_co_2)
            }
        }
        val caloriesText = getCalorieCostForAgendaLazy.get().summarize(value).map { "${it.value} Cal" }

        return Observable.zip(moneyText, carbonText, caloriesText) { first: String, second: String, third: String ->
            "$first \u00b7 $second \u00b7 $third"
        }
    }
}
