package com.ixtevik.android.tripplanner.tripresult

import com.ixtevik.android.tripplanner.map.HomeTabTest
import com.ixtevik.android.tripplanner.map.planOnTheHomeTab
import com.ixtevik.android.tripplanner.map.startBackendForTheApp
import com.ixtevik.android.tripplanner.map.click
import com.ixtevik.android.tripplanner.map.views
import com.ixtevik.android.tripplanner.activity.CustomBookingActivity
import com.ixtevik.android.tripplanner.activity.QrCodeViewerActivity
import elrilin.tripkit.account.data.AccountDataModule
import okhttp3.OkHttpClient
import android.graphics.drawable.BitmapDrawable
import android.widget.EditText
import android.widget.ImageView
import android.Manifest
import android.app.Activity
import android.app.Application
import android.location.Location
import android.location.LocationManager
import elrilin.tripkit.routing.TripTimes
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.CalendarContract
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.elrilin.android.common.model.RealtimeAlert
import com.google.android.gms.maps.model.LatLng
import com.ixtevik.android.tripplanner.BaseApp
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.activity.ViewAlertsActivity
import com.ixtevik.android.tripplanner.activity.ViewTimetableActivity
import com.ixtevik.android.tripplanner.model.TripService
import com.elrilin.android.tripgo.view.TimetableEntryView
import com.elrilin.android.tripgo.fragment.TimeDatePickerFragment
import kankan.wheel.widget.WheelView
import se.emilsjolander.stickylistheaders.StickyListHeadersListView
import com.ixtevik.android.tripplanner.creditsources.DataProvidersActivity
import com.ixtevik.android.tripplanner.databinding.QuickBookingItemBaseBinding
import com.ixtevik.android.tripplanner.databinding.TripSegmentsBaseBinding
import com.uservoice.uservoicesdk.UserVoice
import elrilin.tripgo.data.favorites.FavoriteTripsDataBase
import elrilin.tripgo.data.favorites.FavoriteTripsRepository
import elrilin.tripgo.data.modeprefs.ModeInclusionModule
import elrilin.tripkit.routing.TripGroup
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import elrilin.tripkit.routing.Trip
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixtevik.android.tripplanner.favorites.viewmodel.FavoriteItemViewModel
import com.ixtevik.android.tripplanner.favorites.viewmodel.FavoriteListItem.FavoriteTripItem
import com.ixtevik.android.tripplanner.main.MainActivity
import elrilin.tripgo.waypoint.toWaypoints
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import com.evernote.android.job.Job
import com.evernote.android.job.JobManager
import com.evernote.android.job.JobRequest
import com.evernote.android.job.runFor
import elrilin.tripgo.data.modules.UploadUserInfoJob
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * The results screen for a query from A to B, as the planner opens it, routed by the backend
 * stand-in (the developer server override points the app at it), and a trip of it made a favourite,
 * opened again from the favourites tab.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HomeTabTest.EmptyGeocoder::class])
class TripResultActivityTest {
    private val server = startBackendForTheApp()
    private val app: Context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        server.close()
    }

    @Test
    fun aQueryFromAToBListsTheRoutedTripsAndSortsThemAsChosen() {
        val controller = open(fromAToB())
        val list = controller.get().findViewById<ListView>(R.id.routesView)!!
        awaitUntil { list.adapter.count > 0 }
        assertTrue("the stand-in's ways from A to B are listed", list.adapter.count >= 3)
        // The preferred order comes first.
        assertSorted(trips(list)) { it.displayTrip.weightedScore.toDouble() }

        shadowOf(controller.get()).clickMenuItem(R.id.durationMenuItem)
        awaitUntil { sortedBy(trips(list)) { (it.displayTrip.endTimeInSecs - it.displayTrip.startTimeInSecs).toDouble() } }
        assertEquals(app.getString(R.string.sorted_by_duration),
            controller.get().findViewById<Toolbar>(R.id.toolbar)!!.subtitle)
    }

    @Test
    fun aModeExcludedOnTheModesScreenIsNotAskedFor() {
        ModeInclusionModule().provideSharedPreferences(app).edit().putBoolean("ps_tax", false).commit()
        val list = open(fromAToB()).get().findViewById<ListView>(R.id.routesView)!!
        awaitUntil { list.adapter.count > 0 }
        // Routed in the ends' region, asking for its modes less the one excluded.
        assertEquals(listOf("pt_pub", "wa_wal"), server.lastRouting!!.filterKeys { it.startsWith("modes") }.values.flatten())
    }

    @Test
    fun endsInTwoRegionsShowTheRoutingError() {
        val controller = open(planOnTheHomeTab(LatLng(-33.7730, 151.0825), LatLng(-37.8180, 144.9691)))
        // The error panel holds the server's message and the retry button.
        val retry = buttons(controller.get().findViewById(android.R.id.content)!!)
            .first { it.text == app.getString(R.string.retry) }
        val error = retry.parent as ViewGroup
        // The panel is shown and its message set in the background, one after the other.
        awaitUntil { error.visibility == View.VISIBLE && (0 until error.childCount).map { error.getChildAt(it) }
            .any { it is TextView && it !is Button && it.text.contains("both must be in one region") } }
        assertEquals(View.VISIBLE, retry.visibility)
        assertEquals(0, controller.get().findViewById<ListView>(R.id.routesView)!!.adapter.count)
    }

    @Test
    fun aQueryToTheCurrentLocationListsEachTripOnce() {
        shadowOf(app as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val list = open(planOnTheHomeTab(LatLng(-33.8150, 151.0011), null)).get().findViewById<ListView>(R.id.routesView)!!
        // The device stands at Circular Quay; both routing runs wait for it, and the second replaces the first's trips.
        val gps = shadowOf(app.getSystemService(LocationManager::class.java))
        val atTheQuay = { gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = -33.8610; longitude = 151.2108 }); true }
        awaitUntil { atTheQuay() && list.adapter.count > 0 }
        repeat(40) { atTheQuay(); shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        val shown = trips(list).map { TripTimes.getModes(it.displayTrip) to it.displayTrip.startTimeInSecs }
        assertEquals(shown.distinct(), shown)
    }

    @Test
    fun aTripTappedInTheResultsOpensItsOwnScreenOnThatTrip() {
        val (screen, list) = openTappedTrip()
        val tapped = trips(list)[1]
        // The pages are the routed trip groups, opened at the tapped one; the map shows its trip.
        val pager = screen.findViewById<ViewPager>(R.id.pager)!!
        awaitUntil { pager.adapter?.count ?: 0 == trips(list).size }
        val pages = pager.adapter!!.javaClass.getMethod("getSegments").invoke(pager.adapter) as List<*>
        assertEquals(tapped.uuid(), (pages[pager.currentItem] as TripGroup).uuid())
        val map = (screen as FragmentActivity).supportFragmentManager.findFragmentById(R.id.tripDetailsMap)!!
        awaitUntil { (map.javaClass.getMethod("getTrip").invoke(map) as Trip).uuid() == tapped.displayTrip.uuid() }
    }

    @Test
    fun aLaterRunPickedAmongATripsAlternativesOpensItsScreenOnThatRun() {
        val list = open(fromAToB()).get().findViewById<ListView>(R.id.routesView)!!
        awaitUntil { list.adapter.count > 0 }
        // A shuttle's trip offers its other runs; the last one is picked.
        val index = trips(list).indexOfFirst { it.trips.size > 1 }
        val runs = trips(list)[index].trips.sortedBy { it.startTimeInSecs }
        views(list.adapter.getView(index, null, list)).first { it is TextView && it.text == app.getString(R.string.view_times) }.performClick()
        var rows: RecyclerView? = null
        awaitUntil { rows = (ShadowDialog.getLatestDialog() as? AlertDialog)?.window?.decorView?.let { listIn(it) }; (rows?.adapter?.itemCount ?: 0) == runs.size }
        rows!!.measure(0, 0); rows!!.layout(0, 0, 480, 2000)
        rows!!.findViewHolderForAdapterPosition(runs.size - 1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val screen = Robolectric.buildActivity(SingleTripResultActivity::class.java, nextStarted(list.context as Activity)).setup().get()
        val map = screen.supportFragmentManager.findFragmentById(R.id.tripDetailsMap) as SingleResultMapFragment
        awaitUntil { runCatching { map.trip.uuid() == runs.last().uuid() }.getOrDefault(false) }
    }

    @Test
    fun theTripsActionsShareItAddItToTheCalendarTheFavouritesAndTheAgendaReportAProblemNavigateAndListItsDataSources() {
        val (screen, list) = openTappedTrip()
        val trip = trips(list)[1].displayTrip!!
        val map = (screen as FragmentActivity).supportFragmentManager.findFragmentById(R.id.tripDetailsMap) as SingleResultMapFragment
        awaitUntil { map.trip.uuid() == trip.uuid() }
        // The stand-in saves a trip under trip/save/<id> and gives trip/<id> as its link.
        val link = trip.saveUrl!!.replace("trip/save/", "trip/")

        shadowOf(screen).clickMenuItem(R.id.shareQuery)
        val share = nextStarted(screen)
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(link, share.getStringExtra(Intent.EXTRA_TEXT))

        shadowOf(screen).clickMenuItem(R.id.addToCalendar)
        val event = nextStarted(screen)
        assertEquals(Intent.ACTION_INSERT, event.action)
        assertEquals(CalendarContract.Events.CONTENT_URI, event.data)
        assertEquals(trip.startTimeInSecs * 1000, event.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
        assertTrue(event.getStringExtra(CalendarContract.Events.DESCRIPTION)!!.startsWith(link))

        shadowOf(screen).clickMenuItem(R.id.addFavorite)
        val favourites = FavoriteTripsRepository(FavoriteTripsDataBase.buildDatabase(app))
        awaitUntil { favourites.isFavorite(trip.uuid()).toBlocking().first() }

        // Added to the agenda, the item offers to remove it.
        shadowOf(screen).clickMenuItem(R.id.alarm)
        awaitUntil { screen.findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.alarm).title == app.getString(R.string.remove_from_agenda) }

        // A problem report goes to the contact form with the trip's link, its query and a screenshot.
        val asked = UserVoice.getRequests().size
        shadowOf(screen).clickMenuItem(R.id.reportProblem)
        awaitUntil { UserVoice.getRequests().size > asked }
        val report = UserVoice.getRequests().last().config
        assertEquals(link, report.customFields["shareURL"])
        assertEquals(setOf("query.json", "screenshot.png"), report.attachments.map { it.fileName }.toSet())

        // The details list ends with the row crediting the trip's data sources; a tap lists them.
        val details = (screen.supportFragmentManager.findFragmentById(R.id.tripDetailsPager) as TripResultPagerFragment).currentFragment
        val rows = DataBindingUtil.getBinding<TripSegmentsBaseBinding>(details.view!!)!!.segmentList
        awaitUntil { rows.adapter!!.itemCount > 0 }
        rows.measure(0, 0); rows.layout(0, 0, 480, 4000)
        // The arrival row navigates to the trip's end in the maps app.
        views(rows).single { it is TextView && it.isShown && it.text == "Navigate" }.performClick()
        val navigation = nextStarted(screen).data!!
        assertEquals("google.navigation:q=${trip.segments.last().to.lat},${trip.segments.last().to.lon}&mode=d", navigation.toString())
        rows.findViewHolderForAdapterPosition(rows.adapter!!.itemCount - 1)!!.itemView.performClick()
        val providers = Robolectric.buildActivity(DataProvidersActivity::class.java, nextStarted(screen)).setup().get()
        assertEquals(listOf("Transport for NSW", "OpenStreetMap"), providers.viewModel.items.map { it.name.get() })
    }

    @Test
    fun whatATripOpenedFromTheResultsWasChosenFromIsPostedToItsPlannedUrlOnceTheNetworkIsUp() {
        val (_, list) = openTappedTrip()
        val trip = trips(list)[1].displayTrip!!
        // The screen keeps it under the trip's planned URL and queues its upload, which waits for the network.
        var request: JobRequest? = null
        awaitUntil {
            request = JobManager.instance().getAllJobRequestsForTag(UploadUserInfoJob.tag)
                .firstOrNull { it.extras.getString(UploadUserInfoJob.tag, null) == trip.plannedUrl }
            request != null
        }
        assertEquals(JobRequest.NetworkType.CONNECTED, request!!.requiredNetworkType())
        assertTrue(trip.plannedUrl.startsWith(server.url()))
        val kept = app.getSharedPreferences("UserInfoPrefs", Context.MODE_PRIVATE)
        assertTrue(kept.contains(trip.plannedUrl))

        // The job, from the creator that BaseApp registers, posts it there (the stand-in takes it) and forgets it.
        assertEquals(Job.Result.SUCCESS, BaseApp.getComponent().uploadUserInfoJobCreator().create(request!!.tag)!!.runFor(request!!))
        assertFalse(kept.contains(trip.plannedUrl))
    }

    @Test
    fun aRidesNoteOpensItsServicesAlerts() {
        // The stand-in's Parramatta bus has an alert; the trip riding it is opened.
        val planned = planOnTheHomeTab(LatLng(-33.8176, 151.0051), LatLng(-33.7795, 151.1260), tomorrowAt(8, 0))
        val (screen, _) = openTappedTrip(planned) { trips -> trips.indexOfFirst { group -> group.displayTrip.segments.any { !it.alerts.isNullOrEmpty() } } }
        val details = (screen as FragmentActivity).supportFragmentManager.findFragmentById(R.id.tripDetailsPager) as TripResultPagerFragment
        var note: View? = null
        awaitUntil {
            val rows = details.currentFragment?.view?.let { DataBindingUtil.getBinding<TripSegmentsBaseBinding>(it) }?.segmentList ?: return@awaitUntil false
            rows.measure(0, 0); rows.layout(0, 0, 480, 4000)
            val found = ArrayList<View>()
            rows.findViewsWithText(found, "Parramatta Express,", View.FIND_VIEWS_WITH_TEXT)
            note = found.firstOrNull()
            note != null
        }
        note!!.performClick()
        val alerts = Robolectric.buildActivity(ViewAlertsActivity::class.java, nextStarted(screen)).setup().get()
        val shown = alerts.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ListView
        assertEquals(listOf("Roadworks on Victoria Rd"), (0 until shown.adapter.count).map { (shown.adapter.getItem(it) as RealtimeAlert).title() })
    }

    @Test
    fun aLaterRunPickedInARidesTimetableIsStoredAndShownInTheDetails() {
        val (screen, _) = openTappedTrip { trips -> trips.indexOfFirst { group -> group.displayTrip.segments.any { it.hasTimetable() } } }
        val (details, asked) = tapViewTimes(screen)
        val ride = details.viewModel.tripGroup().displayTrip.segments.single { it.hasTimetable() }
        val timetable = Robolectric.buildActivity(ViewTimetableActivity::class.java, asked).setup().get()

        // The ride's stop lists its runs to the ride's end stop; a later one is picked.
        val list = timetable.findViewById<StickyListHeadersListView>(R.id.timetableListView)!!.wrappedList
        var later = -1
        awaitUntil {
            later = (0 until list.adapter.count).firstOrNull { runAt(list, it).startTimeInSecs > ride.startTimeInSecs } ?: -1
            later >= 0
        }
        val run = runAt(list, later)
        assertTrue((0 until list.adapter.count).all { runAt(list, it).endStopCode == ride.endStopCode })
        list.performItemClick(list.adapter.getView(later, null, list), later, list.adapter.getItemId(later))
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, shadowOf(timetable).resultIntent)

        val uuid = details.viewModel.tripGroup().uuid()
        awaitUntil { details.viewModel.tripGroup().displayTrip.segments.single { it.id == ride.id }.startTimeInSecs == run.startTimeInSecs }
        // The store is written in the background.
        awaitUntil { BaseApp.getComponent().tripGroupRepository().getTripGroup(uuid).toBlocking().single()
            .displayTrip.segments.single { it.id == ride.id }.startTimeInSecs == run.startTimeInSecs }
    }

    @Test
    fun aRidesTimetableListsItsRunsFromAPickedTime() {
        val (screen, _) = openTappedTrip { trips -> trips.indexOfFirst { group -> group.displayTrip.segments.any { it.hasTimetable() } } }
        val timetable = Robolectric.buildActivity(ViewTimetableActivity::class.java, tapViewTimes(screen).second).setup().get()
        val list = timetable.findViewById<StickyListHeadersListView>(R.id.timetableListView)!!.wrappedList
        awaitUntil { list.adapter.count > 0 }
        // The next day at this time is picked (a minute's slack for the clock the picker opened at).
        shadowOf(timetable).clickMenuItem(R.id.setTimeMenuItem)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = timetable.supportFragmentManager.fragments.filterIsInstance<TimeDatePickerFragment>().single().dialog!!
        dialog.findViewById<WheelView>(R.id.daysView)!!.currentItem = 31
        dialog.findViewById<View>(R.id.v4_btn_positive)!!.performClick()
        val picked = ZonedDateTime.now().plusDays(1).minusMinutes(1).toEpochSecond()
        awaitUntil { list.adapter.count > 0 && (0 until list.adapter.count).all { runAt(list, it).startTimeInSecs >= picked } }
    }

    @Test
    fun aTaxiBookedFromItsTripsDetailsEndsInItsConfirmationWhoseTicketOpens() {
        val accounts = AccountDataModule()
        accounts.provideAccountRepository(OkHttpClient(), accounts.provideAccountPreferences(app))
            .signUp("jo@example.com", "secret").toBlocking().single()
        val (screen, list) = openTappedTrip { trips -> trips.indexOfFirst { group -> group.displayTrip.segments.any { it.booking != null } } }
        val details = ((screen as FragmentActivity).supportFragmentManager.findFragmentById(R.id.tripDetailsPager) as TripResultPagerFragment).currentFragment
        fun shown(text: String): View? {
            val rows = details.view?.let { DataBindingUtil.getBinding<TripSegmentsBaseBinding>(it) }?.segmentList ?: return null
            rows.measure(0, 0); rows.layout(0, 0, 480, 4000)
            return views(rows).firstOrNull { it is TextView && it.isShown && it.text == text }
        }

        // The taxi's row offers its options: a first tap on Book asks to confirm, a second opens the form.
        var book: View? = null
        awaitUntil { book = shown("Book"); book != null }
        // Its first option shows its title over its subtitle, and no logo, as it has none.
        val option = views(book!!.rootView).firstNotNullOf { DataBindingUtil.getBinding<ViewDataBinding>(it) as? QuickBookingItemBaseBinding }
        assertEquals(listOf("Standard", "1 seat", View.GONE),
            listOf(option.titleView.text.toString(), option.subtitleView.text.toString(), option.iconView.visibility))
        book!!.performClick()
        book!!.performClick()
        val asked = nextStarted(screen)
        val form = Robolectric.buildActivity(CustomBookingActivity::class.java, asked).setup().get()
        awaitUntil { views(form.window.decorView).any { it is EditText && it.hint == "Your name" } }
        views(form.window.decorView).filterIsInstance<EditText>().single { it.hint == "Your name" }.setText("Jo")
        click(form, "Book")
        awaitUntil { form.isFinishing }
        shadowOf(screen).receiveResult(asked, shadowOf(form).resultCode, shadowOf(form).resultIntent)

        // The row shows the booking made, and its ticket opens.
        awaitUntil { shown("1 seat(s) for Jo") != null }
        shown("Show ticket")!!.performClick()
        val ticket = Robolectric.buildActivity(QrCodeViewerActivity::class.java, nextStarted(screen)).setup().get()
        assertTrue(views(ticket.window.decorView).any { it is ImageView && (it.drawable as? BitmapDrawable)?.bitmap != null })
        // Booked for tomorrow, the ticket is not expired: it shows the time it stays valid, the trip's own.
        val expired = views(ticket.window.decorView).single { it is TextView && it.text == app.getString(R.string.expired) }
        val countdown = ticket.findViewById<ViewGroup>(R.id.qrCodeL)!!.getChildAt(1) as TextView
        awaitUntil { countdown.text.isNotEmpty() || expired.isShown }
        val booked = trips(list).first { group -> group.displayTrip.segments.any { it.booking != null } }.displayTrip
        val time = booked.endTimeInSecs - booked.startTimeInSecs
        assertEquals(String.format("%02d:%02d:%02d", time / 3600, time / 60 % 60, time % 60), countdown.text.toString())
        assertFalse(expired.isShown)
    }

    @Test
    fun aRidesTimetableShowsItsRunsRealTime() {
        // Parramatta Park Gate to Optus Campus rides route 997, which latest.json reports 5 minutes late.
        val planned = planOnTheHomeTab(LatLng(-33.8150, 151.0030), LatLng(-33.7780, 151.1245), tomorrowAt(7, 5))
        val (screen, _) = openTappedTrip(planned) { trips -> trips.indexOfFirst { group -> group.displayTrip.segments.any { it.serviceNumber == "997" } } }
        val timetable = Robolectric.buildActivity(ViewTimetableActivity::class.java, tapViewTimes(screen).second).setup().get()
        val list = timetable.findViewById<StickyListHeadersListView>(R.id.timetableListView)!!.wrappedList
        awaitUntil { (0 until list.adapter.count).any { row -> views(list.adapter.getView(row, null, list)).any { it is TextView && it.text.startsWith("5min late") } } }
    }

    /** Taps View times on the ride of the trip shown: its details and the timetable screen that it starts. */
    private fun tapViewTimes(screen: Activity): Pair<TripSegmentListFragment, Intent> {
        val details = ((screen as FragmentActivity).supportFragmentManager.findFragmentById(R.id.tripDetailsPager) as TripResultPagerFragment).currentFragment as TripSegmentListFragment
        // The ride's row offers its times.
        var action: View? = null
        awaitUntil {
            val rows = details.view?.let { DataBindingUtil.getBinding<TripSegmentsBaseBinding>(it) }?.segmentList ?: return@awaitUntil false
            rows.measure(0, 0); rows.layout(0, 0, 480, 4000)
            val index = details.viewModel.tripGroup().displayTrip.segments.filter { it.isVisibleInContext("in details") }.indexOfFirst { it.hasTimetable() }
            val found = ArrayList<View>()
            rows.findViewHolderForAdapterPosition(index)?.itemView?.findViewsWithText(found, app.getString(R.string.view_times), View.FIND_VIEWS_WITH_TEXT)
            action = found.firstOrNull()
            action != null
        }
        action!!.performClick()
        return details to nextStarted(screen)
    }

    private fun runAt(list: ListView, position: Int): TripService =
        list.adapter.getView(position, null, list).findViewById<TimetableEntryView>(R.id.serviceView)!!.service

    /** Opens the results of the query (from A to B) and taps the picked trip (the second), as the list does; its screen opens. */
    private fun openTappedTrip(planned: Intent = fromAToB(), pick: (List<TripGroup>) -> Int = { 1 }): Pair<Activity, ListView> {
        val controller = open(planned)
        val list = controller.get().findViewById<ListView>(R.id.routesView)!!
        awaitUntil { list.adapter.count > 1 }
        list.adapter.getView(pick(trips(list)), null, list).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val intent = shadowOf(controller.get()).nextStartedActivity
        assertEquals(SingleTripResultActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(SingleTripResultActivity::class.java, intent).setup().get()
        // The details pager gets its pages once the stored trips load.
        val pages = screen.supportFragmentManager.findFragmentById(R.id.tripDetailsPager) as TripResultPagerFragment
        awaitUntil { runCatching { pages.currentFragment != null }.getOrDefault(false) }
        return screen to list
    }

    /** The next screen started, past the location permission request that the screen makes first. */
    private fun nextStarted(screen: Activity): Intent {
        var started: Intent? = null
        awaitUntil {
            started = shadowOf(screen).nextStartedActivity
            started != null && started!!.action != PackageManager.ACTION_REQUEST_PERMISSIONS
        }
        return started!!
    }

    @Test
    fun aFavouriteTripTappedInTheFavouritesTabShowsItsSegments() {
        // The planner's results from A to B on foot (routed again at any hour), the other modes
        // excluded as the modes screen does; the first is opened and made a favourite on its own screen.
        ModeInclusionModule().provideSharedPreferences(app).edit().putBoolean("pt_pub", false).putBoolean("ps_tax", false).commit()
        val results = open(fromAToB()).get()
        val list = results.findViewById<ListView>(R.id.routesView)!!
        awaitUntil { list.adapter.count > 0 }
        list.adapter.getView(0, null, list).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val tripScreen = Robolectric.buildActivity(SingleTripResultActivity::class.java,
            shadowOf(results).nextStartedActivity).setup().get()
        val map = (tripScreen as FragmentActivity).supportFragmentManager.findFragmentById(R.id.tripDetailsMap) as SingleResultMapFragment
        awaitUntil { runCatching { map.trip }.isSuccess }
        val favourite = map.trip
        shadowOf(tripScreen).clickMenuItem(R.id.addFavorite)

        // The favourites tab lists it; a tap opens the trip's screen for that favourite.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_nav)!!.selectedItemId = R.id.favouritesFragment
        var tripRow: View? = null
        awaitUntil {
            val favourites = listIn(main.findViewById(R.id.contentLayout)!!) ?: return@awaitUntil false
            val rows = favourites.adapter as? BindingRecyclerViewAdapter<*> ?: return@awaitUntil false
            tripRow = (0 until rows.itemCount).firstOrNull {
                ((rows.getAdapterItem(it) as FavoriteItemViewModel).item.get() as? FavoriteTripItem)?.favoriteTrip?.uuid == favourite.uuid()
            }?.let { favourites.findViewHolderForAdapterPosition(it)?.itemView }
            tripRow != null
        }
        // The row's content view carries the tap.
        (tripRow as ViewGroup).getChildAt(0).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(SingleTripResultActivity::class.java.name, intent.component!!.className)

        // The trip is routed again through its waypoints; its one page lists its segments.
        val screen = Robolectric.buildActivity(SingleTripResultActivity::class.java, intent).setup().get()
        val pager = screen.findViewById<ViewPager>(R.id.pager)!!
        awaitUntil { pager.adapter?.count == 1 }
        val shown = ((pager.adapter!!.javaClass.getMethod("getSegments").invoke(pager.adapter) as List<*>)[0] as TripGroup).displayTrip!!
        assertEquals(favourite.toWaypoints(), shown.toWaypoints())
        awaitUntil { (listIn(pager)?.adapter?.itemCount ?: 0) > 0 }
        assertEquals(shown.segments.count { it.isVisibleInContext("in details") }, listIn(pager)!!.adapter!!.itemCount)
        // The group is the favourite's own: its screen offers no second favourite of it.
        awaitUntil { screen.findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.addFavorite)?.isVisible == false }
    }

    private fun listIn(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { listIn(view.getChildAt(it)) }
        else -> null
    }

    /** Two Sydney points that the stand-in routes between, planned on the home tab for tomorrow morning. */
    private fun fromAToB() = planOnTheHomeTab(LatLng(-33.7730, 151.0825), LatLng(-33.7775, 151.1240), tomorrowAt(8, 0))

    /** Opens the screen with the intent that the planner's Go starts. */
    private fun open(intent: Intent): ActivityController<out Activity> =
        Robolectric.buildActivity(TripResultActivity::class.java, intent).setup()

    private fun buttons(view: View): List<Button> = when (view) {
        is Button -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun trips(list: ListView): List<TripGroup> = (0 until list.adapter.count).map { list.adapter.getItem(it) as TripGroup }

    private fun sortedBy(groups: List<TripGroup>, key: (TripGroup) -> Double) = groups.map(key) == groups.map(key).sorted()

    private fun assertSorted(groups: List<TripGroup>, key: (TripGroup) -> Double) =
        assertTrue(groups.map(key).toString(), sortedBy(groups, key))

    /** Routing runs on background threads; the main looper hands its results to the screen. */
    private fun awaitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("the screen did not get there in time")
    }

    private fun tomorrowAt(hour: Int, minute: Int): ZonedDateTime =
        ZonedDateTime.now(ZoneId.of("Australia/Sydney")).plusDays(1).withHour(hour).withMinute(minute).withSecond(0).withNano(0)
}
