/*
 * Drives a stop's timetable from relays. The stop arrives through stopSubject, a time from either
 * time relay starts a fresh load, and each filter value re-reads the store. A load asks the
 * region's servers to store departures from that time, reads them back from the store, and turns
 * them into rows. The rows reach the screen through items and services, along with a scroll to the
 * next departure. Rows and their tap and alert subscriptions are rebuilt on every show; fetching
 * and store reads run on the io scheduler, and showing runs on mainThread.
 */
package com.ixtevik.android.tripplanner.timetable.entry

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.elrilin.android.common.model.RealTimeStatus
import com.elrilin.android.common.model.RealtimeAlert
import com.elrilin.android.common.model.Region
import com.elrilin.android.common.model.ScheduledStop
import com.elrilin.android.tripkit.RegionService
import com.ixtevik.android.tripplanner.BR
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.database.CursorToServiceConverter
import com.ixtevik.android.tripplanner.database.TimetableData
import com.ixtevik.android.tripplanner.fragment.TimetableFetchHelper
import com.ixtevik.android.tripplanner.model.TripService
import com.ixtevik.android.tripplanner.realtime.RealTimeViewModel
import com.ixtevik.android.tripplanner.service.RealtimeAlertLoader
import com.ixtevik.android.tripplanner.timetable.NextDepartureFinder
import com.ixtevik.android.tripplanner.tripresult.WheelchairStatusMapper
import com.jakewharton.rxrelay.BehaviorRelay
import com.jakewharton.rxrelay.PublishRelay
import me.tatarka.bindingcollectionadapter2.ItemBinding
import elrilin.tripgo.alerts.AlertStore
import elrilin.tripgo.data.alerts.AlertSyncDao
import elrilin.tripgo.data.alerts.StopRelationDao
import elrilin.tripkit.routing.RealtimeVehicle
import org.joda.time.DateTimeZone
import rx.Observable
import rx.Scheduler
import rx.Single
import rx.functions.Action1
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import java.util.concurrent.TimeUnit
import javax.inject.Provider

/**
 * A stop's timetable: its departures from a chosen time, fetched from the region's servers and
 * stored, then listed from the store (filtered by service name, number or search text); more are
 * fetched from the last departure on.
 */
class TimetableDisplay(
    private val context: Context,
    private val regionService: RegionService,
    private val fetchHelper: TimetableFetchHelper,
    private val alertStore: AlertStore,
    private val stopRelationDao: StopRelationDao,
    private val alertSyncDao: AlertSyncDao,
    private val cursorToServiceConverter: CursorToServiceConverter,
    private val serviceItems: Provider<ServiceItem>,
    private val nextDepartureFinder: NextDepartureFinder,
    private val mainThread: Scheduler
) {
    val services = ObservableField<List<ServiceItem>>()
    /**
     * Each row binds to timetable_entry2 through its viewModel variable.
     */
    val presenter: ItemBinding<ServiceItem> = ItemBinding.of(BR.viewModel, R.layout.timetable_entry2)
    val loading = ObservableBoolean(false)

    /**
     * Loads take the first value of this relay, so a load waits until a stop has been set.
     */
    private val stop = BehaviorRelay.create<ScheduledStop>()
    private val loadTime = PublishRelay.create<Long>()
    private val selectedTime = PublishRelay.create<Long>()
    /**
     * Starts empty, so the first store read is unfiltered; the init skips this initial value.
     */
    private val filter = BehaviorRelay.create("")
    private val items = BehaviorRelay.create<List<ServiceItem>>()
    private val errors = PublishRelay.create<String>()
    private val scrolls = PublishRelay.create<Int>()
    private val alerts = PublishRelay.create<ArrayList<RealtimeAlert>>()
    private val selections = PublishRelay.create<Triple<TripService, ScheduledStop, Long>>()
    private val subscriptions = CompositeSubscription()
    /**
     * Replaced on every show, so it holds only the current rows' subscriptions.
     */
    private var rowSubscriptions = CompositeSubscription()
    /**
     * The departures last shown; loadNext continues after the last of these.
     */
    private var departures: List<TripService> = emptyList()
    /**
     * Changes to the region's time zone on each load, so rows built before the first load use the
     * device zone.
     */
    private var timeZone = DateTimeZone.getDefault()
    /**
     * Milliseconds of the chosen time. Only a fresh load changes it, so store reads and taps after
     * an appended load still start from the chosen time.
     */
    private var fromTime = 0L

    init {
        subscriptions.add(Observable.merge(loadTime, selectedTime)
            .switchMap { time -> stop.first().switchMap { load(it, time, false) } }
            .subscribe())
        // A later filter value re-reads the store from fromTime without fetching. It replaces the
        // list as an append, so no scroll is posted.
        subscriptions.add(filter.skip(1)
            .switchMap { stop.first().map { storedDepartures(it) }.subscribeOn(Schedulers.io()).observeOn(mainThread) }
            .subscribe { show(it, true) })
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
        // Nothing is loaded when the list is empty, or while another load is running.
        val last = departures.lastOrNull() ?: return
        if (loading.get()) return
        // Fetches from one second after the last start, in milliseconds: a last start of 36000 s
        // gives 36,001,000. append keeps fromTime, so the store read returns the whole list from
        // the chosen time, now including the new departures.
        subscriptions.add(stop.first().switchMap { load(it, TimeUnit.SECONDS.toMillis(last.startTimeInSecs + 1), true) }.subscribe())
    }

    /** The row of the first departure that has not left yet. */
    fun getNowPosition(): Int {
        // Both sides are whole minutes since the epoch, so a start 10 minutes ahead gives an
        // offset of 10. The finder gets these offsets and a starting index of 0.
        val now = TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis())
        // No rows yet gives position 0.
        val rows = items.value ?: return 0
        return nextDepartureFinder.indexOfNextDeparture(
            rows.map { TimeUnit.SECONDS.toMinutes(it.tripService!!.startTimeInSecs) - now }, 0)
    }

    fun getShareText(stop: ScheduledStop): Single<String> = Single.fromCallable {
        // The rows are read when the Single is subscribed. Their time lines follow the stop's
        // name, or its code when the name is null, one per line.
        val lines = items.value.orEmpty().map { it.timeText.get() }
        (listOf(stop.name ?: stop.code) + lines).joinToString("\n")
    }

    /** While subscribed, the shown runs that can have real-time take their vehicles' times and alerts from the real-time view model. */
    fun realTime(realTime: RealTimeViewModel): Observable<List<RealtimeVehicle>> = items.switchMap { rows ->
        val live = rows.filter { it.tripService!!.realTimeStatus.let { s -> s == RealTimeStatus.IS_REAL_TIME || s == RealTimeStatus.CAPABLE } }
        // When no row is live, nothing passes the filter, so no vehicles load for that list. A new
        // list from items cancels the previous load.
        stop.first().filter { live.isNotEmpty() }.flatMap { regionService.getRegionByLocation(it).first() }
            .switchMap { realTime.loadVehicles(it, live.map { row -> row.tripService!! }) }
            .observeOn(mainThread)
            .doOnNext { vehicles ->
                for (row in live) {
                    val service = row.tripService!!
                    // Vehicles match rows by service trip id. A matched service takes the
                    // vehicle's real-time data, and its row is refilled in the current time zone.
                    vehicles.find { it.serviceTripId == service.serviceTripId }?.let { service.updateRealtime(it); row.setService(service, timeZone) }
                }
            }
    }

    fun release() {
        // Unsubscribing ends the init streams, so later times and filter values are ignored.
        rowSubscriptions.unsubscribe()
        subscriptions.unsubscribe()
    }

    /**
     * The store is read only after the fetch completes. loading is true while the load is
     * subscribed. An error is sent to errors as its message and then ends the stream empty, so
     * callers never see a failure.
     */
    private fun load(stop: ScheduledStop, time: Long, append: Boolean): Observable<List<TripService>> {
        // Only a fresh load moves the start time that store reads and taps use.
        if (!append) fromTime = time
        // first() takes a single region, so a later region emission starts no second fetch. A
        // region with a null time zone keeps the previous zone.
        return regionService.getRegionByLocation(stop).first()
            .doOnNext { region: Region -> region.timezone?.let { timeZone = DateTimeZone.forID(it) } }
            .flatMap { region ->
                fetchHelper.fetchTimetable(context, fetchHelper.createArguments(region, listOf(stop.code), null, time),
                    alertStore, WheelchairStatusMapper(), stopRelationDao, alertSyncDao)
                    .andThen(Observable.fromCallable { storedDepartures(stop) })
                    .subscribeOn(Schedulers.io())
            }
            .observeOn(mainThread)
            .doOnSubscribe { loading.set(true) }
            .doOnTerminate { loading.set(false) }
            .doOnNext { show(it, append) }
            .doOnError { errors.call(it.message ?: it.toString()) }
            .onErrorResumeNext(Observable.empty())
    }

    /** The stored departures of the stop (and its child stops) from the chosen time, a run once each, with their alerts. */
    private fun storedDepartures(stop: ScheduledStop): List<TripService> {
        // The query takes the filter text and the chosen time in seconds; the !! throws when no
        // cursor comes back, and use closes the cursor. A run that appears at both the stop and a
        // child stop has the same trip id and start, so it is kept once.
        return TimetableData.queryDepartures(context, stop, filter.value, TimeUnit.MILLISECONDS.toSeconds(fromTime))!!.use { cursor ->
            List(cursor.count) { cursor.moveToPosition(it); cursorToServiceConverter.convert(cursor) }
        }.distinctBy { it.serviceTripId to it.startTimeInSecs }.onEach(RealtimeAlertLoader(alertStore)::refreshAlerts)
    }

    private fun show(departures: List<TripService>, append: Boolean) {
        this.departures = departures
        // Old row subscriptions end before new rows subscribe, so taps on dropped rows stop
        // reaching selections.
        rowSubscriptions.unsubscribe()
        rowSubscriptions = CompositeSubscription()
        val rows = departures.map { toRow(it) }
        items.call(rows)
        services.set(rows)
        // Only a fresh list posts a scroll to the first upcoming row.
        if (!append) scrolls.call(getNowPosition())
    }

    private fun toRow(service: TripService): ServiceItem {
        // Each row is filled before its subscriptions are added.
        val item = serviceItems.get()
        item.setService(service, timeZone)
        // The stop is read once here, so taps report the stop that was current when the row was
        // built.
        val stop = stop.value
        // A tap reports the service, that stop and the chosen time in seconds.
        rowSubscriptions.add(item.clickNotifier.observeTaps().subscribe { selections.call(Triple(it, stop, TimeUnit.MILLISECONDS.toSeconds(fromTime))) })
        // A service with null alerts emits nothing on a tap of its alerts.
        rowSubscriptions.add(item.status.showAlertObservable.subscribe { service.alerts?.let { alerts.call(it) } })
        return item
    }
}
