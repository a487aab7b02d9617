package com.ixtevik.android.tripplanner.timetable.entry

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.elrilin.android.common.model.RealtimeAlert
import com.elrilin.android.common.model.Region
import com.elrilin.android.common.model.ScheduledStop
import com.elrilin.android.tripkit.RegionService
import com.ixtevik.android.tripplanner.BR
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.model.TimetableResponse
import com.ixtevik.android.tripplanner.model.TripService
import com.ixtevik.android.tripplanner.timetable.NextDepartureFinder
import com.ixtevik.android.tripplanner.timetable.api.TimetableApi
import com.jakewharton.rxrelay.BehaviorRelay
import com.jakewharton.rxrelay.PublishRelay
import me.tatarka.bindingcollectionadapter2.ItemBinding
import org.joda.time.DateTimeZone
import rx.Observable
import rx.Scheduler
import rx.Single
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription
import java.util.concurrent.TimeUnit
import javax.inject.Provider

/**
 * A stop's timetable: its departures from a chosen time, fetched from the region's servers, as
 * rows filtered by service name, number or stop; more are appended from the last departure on.
 */
class TimetableDisplay(
    private val regionService: RegionService,
    private val timetableApi: TimetableApi,
    private val serviceItems: Provider<ServiceItem>,
    private val nextDepartureFinder: NextDepartureFinder,
    private val mainThread: Scheduler
) {
    val services = ObservableField<List<ServiceItem>>()
    val presenter: ItemBinding<ServiceItem> = ItemBinding.of(BR.viewModel, R.layout.timetable_entry2)
    val loading = ObservableBoolean(false)

    private val stop = BehaviorRelay.create<ScheduledStop>()
    private val loadTime = PublishRelay.create<Long>()
    private val selectedTime = PublishRelay.create<Long>()
    private val filter = BehaviorRelay.create("")
    private val items = BehaviorRelay.create<List<ServiceItem>>()
    private val errors = PublishRelay.create<String>()
    private val scrolls = PublishRelay.create<Int>()
    private val alerts = PublishRelay.create<ArrayList<RealtimeAlert>>()
    private val selections = PublishRelay.create<Triple<TripService, ScheduledStop, Long>>()
    private val subscriptions = CompositeSubscription()
    private var rowSubscriptions = CompositeSubscription()
    private var departures: List<TripService> = emptyList()
    private var timeZone = DateTimeZone.getDefault()
    private var fromTime = 0L

    init {
        subscriptions.add(Observable.merge(loadTime.map { it to false }, selectedTime.map { it to false })
            .switchMap { (time, append) -> stop.first().switchMap { load(it, time, append) } }
            .subscribe())
        subscriptions.add(filter.skip(1).subscribe { showRows() })
    }

    fun stopSubject(): Action1<ScheduledStop> = stop
    fun loadTimeSubject(): Action1<Long> = loadTime
    fun selectedTimeSubject(): Action1<Long> = selectedTime
    fun filterSubject(): Action1<String> = filter
    fun items(): BehaviorRelay<List<ServiceItem>> = items
    fun errorSubject(): Observable<String> = errors
    fun scrollSubject(): Observable<Int> = scrolls
    fun alertsSubject(): Observable<ArrayList<RealtimeAlert>> = alerts
    fun selectedAlertSubject(): Observable<Triple<TripService, ScheduledStop, Long>> = selections

    /** Appends the departures after the last one listed. */
    fun loadNext() {
        val last = departures.lastOrNull() ?: return
        if (loading.get()) return
        subscriptions.add(stop.first().switchMap { load(it, TimeUnit.SECONDS.toMillis(last.startTimeInSecs + 1), true) }.subscribe())
    }

    /** The row of the first departure that has not left yet. */
    fun getNowPosition(): Int {
        val now = TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis())
        val rows = items.value ?: return 0
        return nextDepartureFinder.indexOfNextDeparture(
            rows.map { TimeUnit.SECONDS.toMinutes(it.tripService!!.startTimeInSecs) - now }, 0)
    }

    fun getShareText(stop: ScheduledStop): Single<String> = Single.fromCallable {
        val lines = items.value.orEmpty().map { it.timeText.get() }
        (listOf(stop.name ?: stop.code) + lines).joinToString("\n")
    }

    fun release() {
        rowSubscriptions.unsubscribe()
        subscriptions.unsubscribe()
    }

    private fun load(stop: ScheduledStop, time: Long, append: Boolean): Observable<TimetableResponse> {
        if (!append) fromTime = time
        return regionService.getRegionByLocation(stop).first()
            .doOnNext { region: Region -> region.timezone?.let { timeZone = DateTimeZone.forID(it) } }
            .flatMap { timetableApi.fetchTimetable(it.name, listOf(stop.code), null, TimeUnit.MILLISECONDS.toSeconds(time)).toObservable() }
            .observeOn(mainThread)
            .doOnSubscribe { loading.set(true) }
            .doOnTerminate { loading.set(false) }
            .doOnNext { show(it, append) }
            .doOnError { errors.call(it.message ?: it.toString()) }
            .onErrorResumeNext(Observable.empty())
    }

    private fun show(response: TimetableResponse, append: Boolean) {
        val alertsOfStop = response.alerts.orEmpty()
        val fetched = response.services.orEmpty().onEach { service ->
            val ids = service.alertIds.orEmpty()
            if (service.alerts == null && ids.isNotEmpty()) {
                service.alerts = ArrayList(alertsOfStop.filter { ids.contains(it.remoteHashCode()) })
            }
        }
        departures = if (append) departures + fetched else fetched
        showRows()
        if (!append) scrolls.call(getNowPosition())
    }

    private fun showRows() {
        rowSubscriptions.unsubscribe()
        rowSubscriptions = CompositeSubscription()
        val text = filter.value.trim()
        val rows = departures.filter { text.isEmpty() || matches(it, text) }.map { toRow(it) }
        items.call(rows)
        services.set(rows)
    }

    private fun matches(service: TripService, text: String): Boolean =
        listOf(service.serviceNumber, service.serviceName, service.direction, service.searchString, service.stopCode)
            .any { it != null && it.contains(text, ignoreCase = true) }

    private fun toRow(service: TripService): ServiceItem {
        val item = serviceItems.get()
        item.setService(service, timeZone)
        val stop = stop.value
        rowSubscriptions.add(item.clickNotifier.observeTaps().subscribe { selections.call(Triple(it, stop, fromTime)) })
        rowSubscriptions.add(item.status.showAlertObservable.subscribe { service.alerts?.let { alerts.call(it) } })
        return item
    }
}
