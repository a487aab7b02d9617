/*
 * Robolectric tests drive the stop timetable screen, the service pages that a tapped row opens,
 * the timetables tab's stop list and the timetable's menu actions, all against a BackendServer
 * that Endpoints points the app at. Most tests open ViewTimetableActivity through openTimetable
 * and poll the view model's services until rows arrive. They then lay out the departures
 * RecyclerView by hand so that view holders exist to click. The server and its Endpoints override
 * are built with each test instance and reset in tearDown. AlarmUtils' static instance is cleared
 * around every test so each test builds its own.
 */
package com.ixtevik.android.tripplanner.fragment

import android.app.AlarmManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import backend.BackendServer
import com.elrilin.android.common.model.Location
import com.elrilin.android.common.model.ScheduledStop
import com.ixtevik.android.tripplanner.BaseApp
import com.elrilin.android.tripgo.adapter.StopListAdapter
import com.elrilin.android.tripgo.fragment.TimeDatePickerFragment
import com.elrilin.android.tripgo.view.ServicePageView
import kankan.wheel.widget.WheelView
import com.ixtevik.android.tripplanner.activity.ViewTimetableActivity
import com.ixtevik.android.tripplanner.model.TripService
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.map.awaitMain
import com.ixtevik.android.tripplanner.map.mapOf
import com.ixtevik.android.tripplanner.map.mapViewIn
import com.ixtevik.android.tripplanner.map.views
import com.ixtevik.android.tripplanner.optustimetables.TimetablesComponent
import com.ixtevik.android.tripplanner.timetables.TimetablesFragment
import elrilin.tripgo.servicedetails.ServiceMapPagerActivity
import elrilin.tripgo.servicedetails.ServicePagerAdapter
import elrilin.tripgo.servicedetails.TimetablePagerFragment
import elrilin.tripkit.storage2.Endpoints
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.util.ReflectionHelpers
import com.ixtevik.android.tripplanner.util.AlarmUtils
import com.ixtevik.android.tripplanner.provider.TimetableProvider
import com.ixtevik.android.tripplanner.map.awaitMain

/**
 * The timetable screens as the app wires them, against the backend stand-in: a stop's timetable
 * (shown) and the service pages a tapped row opens, below the map of the service shown.
 */
@RunWith(RobolectricTestRunner::class)
class TimetableScreensTest {
    /**
     * JUnit builds a fresh instance for each test method, so each test gets its own server, and
     * the override sends the app's requests to its url until tearDown clears it.
     */
    private val server = BackendServer.start(0).also { s -> Endpoints.setServerOverride { s.url() } }
    /**
     * Fixes the zone, so tomorrow's 09:30 below is Sydney time whatever the device's default zone
     * is.
     */
    private val sydney = DateTimeZone.forID("Australia/Sydney")
    private val stop = ScheduledStop(Location(-33.777, 151.1235)).apply { code = "OPTUS-TERMINUS-A"; name = "Optus A & B" }
    private val macquarie = ScheduledStop(Location(-33.7766, 151.1177)).apply { code = "MAC-BUS-INTERCHANGE"; name = "Macquarie Centre Interchange" }

    /** Opens the stop's timetable as its screen does: gives the screen and the timetable it shows. */
    private fun openTimetable(of: ScheduledStop): Pair<ViewTimetableActivity, TimetableFragment> {
        // setup() takes the activity through create, start and resume, and the timetable is looked
        // up in android.R.id.content, where the activity hosts it.
        val activity = Robolectric.buildActivity(ViewTimetableActivity::class.java, ViewTimetableActivity.createStopIntent(RuntimeEnvironment.getApplication(), of)).setup().get()
        return activity to activity.supportFragmentManager.findFragmentById(android.R.id.content) as TimetableFragment
    }

    /** Waits (at most 10 s) for the value, running the main looper's tasks meanwhile. */
    private fun <T> await(value: () -> T?): T? {
        // Polls for up to 10 s of wall time. On timeout it returns null rather than throwing, so
        // callers use !! or assert non-null themselves.
        val until = System.currentTimeMillis() + 10_000
        while (value() == null && System.currentTimeMillis() < until) {
            // Idling runs the posted UI work, and the sleep gives background loads time to finish.
            // A value that is ready at once is returned without either.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return value()
    }

    @Before
    @After
    fun forgetTheAlarmsOfAnotherApp() = ReflectionHelpers.setStaticField(AlarmUtils::class.java, "instance", null)

    @After
    fun tearDown() {
        // The override is cleared before the server closes, so nothing later resolves to a closed
        // server's url.
        Endpoints.setServerOverride(null)
        server.close()
    }

    @Test
    fun aStopsTimetableListsItsDeparturesAndATappedRowOpensTheServicePagesThatTheirHeaderCloses() {
        val (activity, fragment) = openTimetable(macquarie)
        val opened = mutableListOf<Triple<TripService, ScheduledStop, Long>>()
        fragment.viewModel.selectedAlertSubject().subscribe { opened.add(it) }

        // Tomorrow at 09:30 in Sydney, in epoch milliseconds. It lies in the future, so rows from
        // the screen's first load for now can be told apart from rows for this time.
        val from = DateTime.now(sydney).plusDays(1).withTime(9, 30, 0, 0).millis
        fragment.viewModel.loadTimeSubject().call(from)
        // startTimeInSecs is in seconds, so it is scaled by 1000 before the comparison. For
        // example, 1,700,000,000 s becomes 1,700,000,000,000 ms, which must be at least from, so
        // only a list fully reloaded for the new time ends the wait.
        val rows = await { fragment.viewModel.services.get()?.takeIf { it.isNotEmpty() && it.all { row -> row.tripService!!.startTimeInSecs * 1000 >= from } } }!!
        val list = departuresList(fragment)
        // This gives -1 if no 992 row exists, and the view-holder lookup below would then fail.
        val route992 = rows.indexOfFirst { it.tripService!!.serviceNumber == "992" }
        // The first load's delayed scroll to its now row may land on this list: bring the row into view and tap it by its position.
        list.scrollToPosition(route992); list.measure(0, 0); list.layout(0, 0, 480, 1600)
        assertEquals("the screen shows a row per departure", rows.size, list.adapter!!.itemCount)

        // findViewHolderForAdapterPosition gives null for rows not laid out, which is why the
        // scroll and layout above come first.
        list.findViewHolderForAdapterPosition(route992)!!.itemView.performClick()
        // Idling lets the click's posted work run. nextStartedActivity then pops the intent that
        // was recorded, so it can be read only once.
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ServiceMapPagerActivity::class.java.name, started.component!!.className)
        assertEquals(rows[route992].tripService!!.serviceTripId, started.getStringExtra("initial_service_trip_id"))
        // single() fails if the selection subject emitted no tap or more than one.
        val (service, atStop, time) = opened.single()
        // The pager is built from the triple the view model emitted, and the started intent is
        // used later for the second opening.
        val pagerActivity = Robolectric.buildActivity(ServiceMapPagerActivity::class.java,
            ServiceMapPagerActivity.newIntent(activity, service.serviceTripId, atStop, time)).setup().get()
        val pager = pagerActivity.supportFragmentManager.findFragmentById(R.id.servicePages) as TimetablePagerFragment
        val viewPager = pager.requireView().findViewById<ViewPager>(R.id.pager)!!
        // Pages load in the background, so this waits until the adapter has at least one.
        val pages = await { (viewPager.adapter as ServicePagerAdapter).takeIf { it.count > 0 } }!!
        assertEquals("the pages open at the tapped run", service.serviceTripId, pages.getService(viewPager.currentItem)!!.serviceTripId)

        // The map above the pages shows the run's stops, as its page lists them, and its line.
        val page = awaitMain { views(viewPager).filterIsInstance<ServicePageView>().firstOrNull { it.selectionSubject.value.serviceTripId == service.serviceTripId } }
        // The list's adapter may still be null, hence the nullable cast before the count check.
        val stops = awaitMain { (page.findViewById<ListView>(R.id.serviceStopsView)!!.adapter as StopListAdapter?)?.takeIf { it.count > 0 } }
        val map = mapOf(mapViewIn(pagerActivity))
        val names = (0 until stops.count).map { stops.getStopAt(it).stop.name }
        // The marker titles must equal the stop names in the same order. The wait ends only once
        // the marker count matches, so a partly drawn map fails on order, not on size.
        assertEquals(names, awaitMain { map.markers.map { it.title }.takeIf { it.size == names.size } })
        assertTrue("the run's line", map.polylines.isNotEmpty())
        // The run opened again lists its stops once.
        val again = Robolectric.buildActivity(ServiceMapPagerActivity::class.java, started).setup().get()
        val againPager = (again.supportFragmentManager.findFragmentById(R.id.servicePages) as TimetablePagerFragment).requireView().findViewById<ViewPager>(R.id.pager)!!
        val againPage = awaitMain { views(againPager).filterIsInstance<ServicePageView>().firstOrNull { it.selectionSubject.value.serviceTripId == service.serviceTripId } }
        assertEquals(names.size, awaitMain { (againPage.findViewById<ListView>(R.id.serviceStopsView)!!.adapter as StopListAdapter?)?.takeIf { it.count > 0 } }.count)

        // Route 992 has no real-time: after latest.json's answer and the header's refreshes (every 2 s), it shows as scheduled.
        val later = System.currentTimeMillis() + 4000
        awaitMain { System.currentTimeMillis() > later }
        val header = views(page).filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(header.toString(), "Scheduled" in header && "On time" !in header)

        // A tap on the page's header row closes the service pages, back to the stop's timetable.
        page.findViewById<View>(R.id.serviceView)!!.performClick()
        // The click finishes the pager activity synchronously; no idle is needed before the check.
        assertTrue("the service pages close", pagerActivity.isFinishing)
    }

    @Test
    fun servicePagesOpenedWhileTheNetworkIsDownKeepTheAppRunning() {
        val (activity, fragment) = openTimetable(macquarie)
        // Any rows will do here, since this test taps the first child rather than a chosen run.
        await { fragment.viewModel.services.get()?.takeIf { it.isNotEmpty() } }!!
        val list = departuresList(fragment)
        // Without a measure and layout, the RecyclerView has no children and getChildAt(0) would
        // be null.
        list.measure(0, 0); list.layout(0, 0, 480, 1600)
        list.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(activity).nextStartedActivity

        // The network goes down before the run's stops are fetched for its page.
        server.close()
        val crashes = mutableListOf<Throwable>()
        val main = Thread.currentThread()
        // The thread's own handler is kept so the finally block can put it back.
        val handler = main.uncaughtExceptionHandler
        // Errors that reach the main thread's uncaught-exception handler are collected instead of
        // ending the run, so the final assertion can list them.
        main.setUncaughtExceptionHandler { _, e -> crashes.add(e) }
        try {
            val pagerActivity = Robolectric.buildActivity(ServiceMapPagerActivity::class.java, started).setup().get()
            val viewPager = (pagerActivity.supportFragmentManager.findFragmentById(R.id.servicePages) as TimetablePagerFragment).requireView().findViewById<ViewPager>(R.id.pager)!!
            awaitMain { views(viewPager).filterIsInstance<ServicePageView>().firstOrNull() }
            val later = System.currentTimeMillis() + 2000
            awaitMain { System.currentTimeMillis() > later }
        } finally {
            // This is restored in finally, so a failure while building the pager still leaves the
            // thread's handler as it was.
            main.uncaughtExceptionHandler = handler
        }
        assertEquals("no crash", emptyList<Throwable>(), crashes)
    }

    @Test
    fun theTimetablesTabFindsTheOptusStopsAndATappedStopOpensItsTimetable() {
        val tab = TimetablesFragment()
        // The fragment is never attached. Its dependencies are injected by hand through a
        // TimetablesComponent built on the app's component, so only its view model is exercised.
        TimetablesComponent.builder().module(BaseApp.getComponent()).build().inject(tab)
        val taps = mutableListOf<ScheduledStop>()
        // The subscriptions are made before loading starts, so no tap or error emitted during the
        // load is missed.
        tab.viewModel.stopTaps.subscribe { taps.add(it) }
        val errors = mutableListOf<Throwable>()
        tab.viewModel.errors.subscribe { errors.add(it) }
        // The stop items are subscribed to first, and refresh() then asks for a fresh fetch.
        tab.viewModel.loadStopItems().subscribe()
        tab.viewModel.refresh()

        // stops.get()!! asserts that the field always holds a list. Only an empty list makes the
        // wait go on.
        val stops = await { tab.viewModel.stops.get()!!.takeIf { it.isNotEmpty() } }
        assertTrue(errors.toString(), stops != null)
        assertEquals("the stops of routes 992 and 997", listOf("MAC-BUS-INTERCHANGE", "OPTUS-TERMINUS-B", "PARRAMATTA"), stops!!.map { it.stop.code }.sorted())
        // The cached list and the refreshed one may both arrive: a tap counts on the list shown.
        val tapped = await { tab.viewModel.stops.get()!!.first { it.stop.code == "OPTUS-TERMINUS-B" }.tap(); taps.firstOrNull() }!!
        // The intent is built as the tab's receiver of a tap would build it. The stop travels as
        // the parcelable "stop" extra.
        val intent = ViewTimetableActivity.createStopIntent(RuntimeEnvironment.getApplication(), tapped)
        assertEquals(ViewTimetableActivity::class.java.name, intent.component!!.className)
        assertEquals("OPTUS-TERMINUS-B", intent.getParcelableExtra<ScheduledStop>("stop")!!.code)
    }

    @Test
    fun aStopsTimetableSetsADeparturesReminderSharesAndListsFromAPickedTime() {
        val (activity, fragment) = openTimetable(stop)
        val departure = addADepartureToTheAgenda(activity)
        // The shadow gives access to the alarms the screen scheduled through the real AlarmManager
        // service.
        val alarms = shadowOf(activity.getSystemService(AlarmManager::class.java))
        // The alarm is picked by its PendingIntent's action, because other alarms may be scheduled
        // too.
        val reminder = await { alarms.scheduledAlarms.firstOrNull { shadowOf(it.operation).savedIntent.action == "RemindersReceiver._timetable_depart_soon" } }!!
        // 15 minutes is 900 s. A departure at 10,000 s gives (10,000 − 900) × 1000 = 9,100,000 ms
        // as the trigger time.
        assertEquals("15 minutes before the departure", (departure.startTimeInSecs - 15 * 60) * 1000, reminder.triggerAtTime)
        assertEquals(departure.serviceTripId, shadowOf(reminder.operation).savedIntent.getParcelableExtra<TripService>("cAlarmReceiver._timetable_entry")!!.serviceTripId)
        // The departure is matched by trip id, start time and favourite flag. The bound start time
        // is the seconds value as text.
        val stored = activity.contentResolver.query(TimetableProvider.SERVICES_TABLE.contentUri, null,
            "service_trip_id = ? AND start_time = ? AND favourite = 1", arrayOf(departure.serviceTripId, departure.startTimeInSecs.toString()), null)!!
        assertEquals("the departure is kept as a favourite, for its reminder after a reboot", 1, stored.use { it.count })
        // Each time it is opened again (its departures fetched and stored again, under random row ids), the timetable lists the departure as in the agenda, so its row offers to remove it.
        repeat(3) {
            val rows = openTimetable(stop).second.viewModel.services
            assertTrue(awaitMain { rows.get()?.firstOrNull { it.tripService!!.serviceTripId == departure.serviceTripId } }.tripService!!.isFavourite)
        }
        val pages = Robolectric.buildActivity(ServiceMapPagerActivity::class.java, ServiceMapPagerActivity.newIntent(activity, departure.serviceTripId, stop, departure.startTimeInSecs)).setup().get()
        val pager = (pages.supportFragmentManager.findFragmentById(R.id.servicePages) as TimetablePagerFragment).requireView().findViewById<ViewPager>(R.id.pager)!!
        val runs = awaitMain { (pager.adapter as ServicePagerAdapter).takeIf { it.count > 0 } }
        // The number of distinct trip ids must equal the page count, so any run shown twice fails.
        assertEquals("its service pages show each run once", (0 until runs.count).map { runs.getService(it)!!.serviceTripId }.distinct().size, runs.count)

        shadowOf(activity).clickMenuItem(R.id.shareQuery)
        shadowOf(Looper.getMainLooper()).idle()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The shared text is the stop's name, then each row's time text, one per line, in list
        // order.
        assertEquals((listOf("Optus A & B") + fragment.viewModel.services.get()!!.map { it.timeText.get() }).joinToString("\n"), share.getStringExtra(Intent.EXTRA_TEXT))

        shadowOf(activity).clickMenuItem(R.id.setTimeMenuItem)
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails unless exactly one picker fragment is showing after the menu click.
        val picker = activity.supportFragmentManager.fragments.filterIsInstance<TimeDatePickerFragment>().single()
        val dialog = picker.dialog!!
        dialog.findViewById<WheelView>(R.id.daysView)!!.currentItem = 31
        dialog.findViewById<View>(R.id.v4_btn_positive)!!.performClick()
        // Now plus one day, truncated to the minute in the device's zone. Every row must start at
        // or after it.
        val picked = DateTime.now().plusDays(1).withSecondOfMinute(0).withMillisOfSecond(0).millis
        val later = await { fragment.viewModel.services.get()?.takeIf { it.isNotEmpty() && it.all { row -> row.tripService!!.startTimeInSecs * 1000 >= picked } } }
        assertTrue("the list starts from the picked time, a day on", later != null)
    }

    @Test
    fun aStopsTimetableAddsTheStopToTheFavouritesAndRemovesItAgain() {
        val (activity, fragment) = openTimetable(stop)
        // This reads the stored favourites synchronously each time it is called. Entries with no
        // stop are dropped, so only stop codes are compared.
        val storedStops = { fragment.favouriteManager.fetchFavorite().toList().toBlocking().single().mapNotNull { it.stop?.code } }
        // It idles first so the menu item's title reflects the last toggle before being read.
        val itemTitle = {
            shadowOf(Looper.getMainLooper()).idle()
            activity.findViewById<androidx.appcompat.widget.Toolbar>(androidx.appcompat.R.id.action_bar)!!.menu.findItem(R.id.favourite).title.toString()
        }
        shadowOf(activity).clickMenuItem(R.id.favourite)
        assertTrue("the stop is a favourite", await { storedStops().takeIf { stop.code in it } } != null)
        assertEquals("Remove from favourites", itemTitle())
        shadowOf(activity).clickMenuItem(R.id.favourite)
        assertTrue("the stop is no longer a favourite", await { storedStops().takeIf { stop.code !in it } } != null)
        assertEquals("Add to favourites", itemTitle())
    }
}

/**
 * Adds the first departure of the timetable's list leaving in more than 20 minutes to the agenda,
 * as a person does: a long press on its row, then the menu's first item. Gives that departure.
 */
internal fun addADepartureToTheAgenda(activity: ViewTimetableActivity): TripService {
    val fragment = activity.supportFragmentManager.findFragmentById(android.R.id.content) as TimetableFragment
    // Now plus 1200 s, in epoch seconds. A departure after this keeps its reminder, 900 s earlier,
    // at least 300 s in the future.
    val soon = System.currentTimeMillis() / 1000 + 20 * 60
    // This waits until some row is later than soon, not just for any rows.
    val rows = awaitMain { fragment.viewModel.services.get()?.takeIf { it.any { row -> row.tripService!!.startTimeInSecs > soon } } }
    val list = departuresList(fragment)
    // A 16000-pixel height lays out enough rows that the chosen position has a view holder even
    // far down the list.
    list.measure(0, 0); list.layout(0, 0, 480, 16000)
    val position = rows.indexOfFirst { it.tripService!!.startTimeInSecs > soon }
    list.findViewHolderForAdapterPosition(position)!!.itemView.performLongClick()
    // The long press shows the row's menu as an alert dialog. Its first item must be "Add to
    // agenda" before it is clicked.
    val menu = ShadowAlertDialog.getLatestAlertDialog()
    assertEquals("Add to agenda", menu.listView.adapter.getItem(0).toString())
    shadowOf(menu).clickOnItem(0)
    return rows[position].tripService!!
}

/** The timetable's list of departures, as shown. */
internal fun departuresList(fragment: TimetableFragment): RecyclerView =
    (fragment.requireView() as ViewGroup).let { root -> (0 until root.childCount).map(root::getChildAt).filterIsInstance<RecyclerView>().single() }
