/*
 * Exercises TimetableDisplay wired with a real DepartureRepository, region service,
 * TimetableProvider and app database, against a BackendServer on a free port. Input goes in
 * through subjects: loadTimeSubject takes a start time in milliseconds, stopSubject the stop and
 * filterSubject a service filter. Results appear in services and items, and errors reach
 * errorSubject. The tests set stop and time in either order, so both orders start a load. Region
 * look-ups finish off the test thread, hence the polling await. After each test the display is
 * released, the override cleared and the server closed.
 */
package com.ixtevik.android.tripplanner.timetable.entry

import android.content.Context
import org.robolectric.RuntimeEnvironment
import backend.BackendServer
import com.elrilin.android.common.model.Location
import com.elrilin.android.common.model.RealTimeStatus
import com.elrilin.android.common.model.ScheduledStop
import com.elrilin.android.tripkit.RegionService
import com.google.gson.Gson
import com.ixtevik.android.tripplanner.BaseApp
import com.ixtevik.android.tripplanner.database.CursorToServiceConverter
import com.ixtevik.android.tripplanner.fragment.TimetableFetchHelper
import com.ixtevik.android.tripplanner.provider.TimetableProvider
import com.ixtevik.android.tripplanner.timetable.ServiceContentValuesMapper
import com.ixtevik.android.tripplanner.tripresult.WheelchairStatusMapper
import elrilin.tripgo.data.realtime.RealtimeAlertStore
import org.robolectric.Robolectric
import com.ixtevik.android.tripplanner.model.TripService
import com.ixtevik.android.tripplanner.timetable.NextDepartureFinder
import com.ixtevik.android.tripplanner.timetable.data.DepartureRepository
import com.ixtevik.android.tripplanner.timetable.data.TimetableApiModule
import com.ixtevik.android.tripplanner.trip.details.factory.AlertsViewModel
import com.ixtevik.android.tripplanner.trip.details.factory.VehicleViewModel
import com.ixtevik.android.tripplanner.trip.details.factory.WheelchairViewModel
import elrilin.tripgo.errors.ErrorListener
import elrilin.tripgo.scheduling.SchedulerProvider
import elrilin.tripgo.w.Clock
import elrilin.tripkit.storage2.Endpoints
import okhttp3.OkHttpClient
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rx.schedulers.Schedulers

/** A stop's timetable as the stop timetable screen shows it: fetched from the backend stand-in, stored, listed. */
@RunWith(RobolectricTestRunner::class)
class TimetableDisplayTest {
    /**
     * Port 0 lets the server take any free port; the override is set as it starts, so every later
     * endpoint look-up goes to its url.
     */
    private val server = BackendServer.start(0).also { s -> Endpoints.setServerOverride { s.url() } }
    private val context = RuntimeEnvironment.getApplication() as Context
    /**
     * Plain and fatal errors are both collected, so a failed assertion can print them.
     */
    private val errors = mutableListOf<Throwable>()
    private val errorListener = object : ErrorListener {
        override fun onError(error: Throwable) { errors.add(error) }
        override fun onFatalError(error: Throwable) { errors.add(error) }
    }
    private val sydney = DateTimeZone.forID("Australia/Sydney")

    /**
     * Each call builds a fresh row item; the display receives this as a factory lambda.
     */
    private fun row() = ServiceItemImpl(context, VehicleViewModel(context), WheelchairViewModel(context), AlertsViewModel(context),
        ServiceTitleText(), ServiceSubTitleText(), RealtimeText(), errorListener)

    private val timetable = run {
        val schedulers = object : SchedulerProvider {
            override fun mainThread() = Schedulers.immediate()
            override fun io() = Schedulers.immediate()
            override fun computation() = Schedulers.immediate()
        }
        // Registering the provider under its authority lets the fetched departures be written and
        // queried through the content resolver during the test.
        Robolectric.setupContentProvider(TimetableProvider::class.java, TimetableProvider.AUTHORITY)
        val client = OkHttpClient()
        val regions = RegionService(client, Gson())
        val alerts = RealtimeAlertStore()
        val database = BaseApp.getComponent().tripGoDatabase()
        val departures = DepartureRepository(TimetableApiModule().provideDeparturesApi(Gson(), client, schedulers), regions)
        // The fetch helper maps services to content values with the same alert store the display
        // reads, and NextDepartureFinder uses the real Clock, so the row it picks depends on the
        // current time.
        TimetableDisplay(context, regions, TimetableFetchHelper(departures, ServiceContentValuesMapper(WheelchairStatusMapper(), Gson(), alerts)),
            alerts, database.getRealtimeInfoDao(), database.getServiceAlertDao(), CursorToServiceConverter(Gson()),
            { row() }, NextDepartureFinder(Clock(), CursorToServiceConverter(Gson())), Schedulers.immediate())
    }

    // The Optus terminus stop, which the Macquarie Centre shuttle leaves 5 minutes into each run.
    private val stop = ScheduledStop(Location(-33.777, 151.1235)).apply { code = "OPTUS-TERMINUS-A"; name = "Optus A & B" }

    /** Region look-ups run on the io scheduler: waits (at most 10 s) for the value to come. */
    private fun <T> await(value: () -> T?): T? {
        // Polls every 20 ms until the value is non-null or the deadline passes, then reads once
        // more, so a value arriving at the deadline is still returned; null means it timed out.
        val until = System.currentTimeMillis() + 10_000
        while (value() == null && System.currentTimeMillis() < until) Thread.sleep(20)
        return value()
    }

    @After
    fun tearDown() {
        timetable.release()
        Endpoints.setServerOverride(null)
        server.close()
    }

    @Test
    fun aStopsDeparturesFromATimeAreListedInTimeOrderAndFiltered() {
        // The day's first 50 departures (the stand-in's page) from 08:01: shuttles from 08:05, and
        // city expresses from 16:00.
        val from = DateTime(2026, 12, 14, 8, 1, sydney)
        timetable.loadTimeSubject().call(from.millis)
        timetable.stopSubject().call(stop)

        // services stays null until the first load completes, so waiting for non-null waits for
        // that load.
        val rows = await { timetable.services.get() }!!
        assertTrue(errors.toString(), rows.isNotEmpty())
        assertEquals(rows, timetable.items().value)
        val starts = rows.map { it.tripService!!.startTimeInSecs }
        assertEquals(starts.sorted(), starts)
        // Starts are in seconds and from.millis in milliseconds, so starts are scaled by 1000
        // before comparing.
        assertTrue(starts.all { it * 1000 >= from.millis })
        assertTrue(rows.all { it.tripService!!.stopCode == "OPTUS-TERMINUS-A" })
        val shuttle = rows.first { it.tripService!!.serviceNumber == "MAC" }
        assertEquals(DateTime(2026, 12, 14, 8, 5, sydney).millis / 1000, shuttle.tripService!!.startTimeInSecs)
        assertEquals(context.getString(com.ixtevik.android.tripplanner.R.string.scheduled), shuttle.durationText.get())
        assertTrue(shuttle.statusBarVisible.get())
        assertEquals("these departures have left", 0.5f, shuttle.alpha.get())
        assertTrue(shuttle.timeText.get(), shuttle.timeText.get()!!.startsWith("MAC: "))

        assertTrue(rows.any { it.tripService!!.serviceNumber == "CX" })

        // The lower-case filter still matches MAC, so matching ignores case. Filtering applies
        // asynchronously, so the wait is for a list shorter than the unfiltered one.
        timetable.filterSubject().call("mac")
        val shuttles = await { timetable.services.get()!!.takeIf { it.size < rows.size } }!!
        assertTrue(shuttles.isNotEmpty() && shuttles.all { it.tripService!!.serviceNumber == "MAC" })
        timetable.filterSubject().call("no such service")
        assertTrue(await { timetable.services.get()!!.takeIf { it.isEmpty() } } != null)
        timetable.filterSubject().call("")
        // Waiting for the full size again means loadNext starts from the unfiltered list, so its
        // first rows can be compared with starts.
        await { timetable.services.get()!!.takeIf { it.size == rows.size } }

        val last = timetable.services.get()!!.last().tripService!!.startTimeInSecs
        // loadNext appends the next page: the earlier rows must stay as they were, and every added
        // row must start after the last one shown.
        timetable.loadNext()
        val more = await { timetable.services.get()!!.takeIf { it.size > rows.size } }!!.map { it.tripService!!.startTimeInSecs }
        assertTrue(more.size > rows.size)
        assertEquals(starts, more.take(rows.size))
        assertTrue(more.drop(rows.size).all { it > last })
    }

    @Test
    fun aTappedRowOpensItsServiceFromTheStopAndTime() {
        val from = DateTime(2026, 12, 15, 8, 1, sydney).millis
        val opened = mutableListOf<Triple<TripService, ScheduledStop, Long>>()
        // Each emission is a triple of the row's service, the stop and the load time in seconds.
        timetable.selectedAlertSubject().subscribe { opened.add(it) }
        // Stop before time here, the reverse of the first test.
        timetable.stopSubject().call(stop)
        timetable.loadTimeSubject().call(from)

        val row = await { timetable.services.get() }!![1]
        row.clickNotifier.notifyTap()
        // from is in milliseconds, so from / 1000 is the seconds value expected in the triple.
        assertEquals("the service pages open from the chosen time, in seconds", listOf(Triple(row.tripService!!, stop, from / 1000)), opened)
    }

    @Test
    fun aStopOutsideEveryRegionGivesAnErrorAndNoRows() {
        val shown = mutableListOf<String>()
        timetable.errorSubject().subscribe { shown.add(it) }
        // A stop at 0,0 lies in no region, so the region look-up fails and the display reports it
        // on errorSubject.
        timetable.stopSubject().call(ScheduledStop(Location(0.0, 0.0)).apply { code = "NOWHERE" })
        timetable.loadTimeSubject().call(System.currentTimeMillis())

        assertEquals(1, await { shown.size.takeIf { it > 0 } })
        // After the error no rows are set, so services stays null, and loading is back to false.
        assertEquals(null, timetable.services.get())
        assertEquals(false, timetable.loading.get())
    }

    @Test
    fun realtimeTextTellsScheduledOnTimeEarlyAndLate() {
        val text = RealtimeText()
        // Worked through: with scheduled time 1_700_000_000, the default status reads Scheduled.
        // CAPABLE, or IS_REAL_TIME without a real-time start, reads No real-time available. A
        // real-time start 59 s later still reads On time, 180 s later reads late and 120 s earlier
        // reads early.
        val service = TripService().apply { scheduledTimeInSecs = 1_700_000_000 }
        assertEquals("Scheduled", text.getText(context, service, sydney))
        service.realTimeStatus = RealTimeStatus.CAPABLE
        assertEquals("No real-time available", text.getText(context, service, sydney))
        service.realTimeStatus = RealTimeStatus.IS_REAL_TIME
        assertEquals("real-time status without a real-time start", "No real-time available", text.getText(context, service, sydney))
        service.realtimeStartTimeInSecs = 1_700_000_059
        assertEquals("On time", text.getText(context, service, sydney))
        service.realtimeStartTimeInSecs = 1_700_000_180
        assertTrue(text.getText(context, service, sydney).contains(" late ("))
        service.realtimeStartTimeInSecs = 1_699_999_880
        assertTrue(text.getText(context, service, sydney).contains(" early ("))
    }
}
