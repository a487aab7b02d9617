/*
 * Builds TripViewModel by hand from real location, time and region services, with every scheduler
 * immediate. The error listener, event tracker and location check are local objects. Tests drive
 * the view model through the Otto bus as the screens would. selectDeparture or selectArrival sets
 * which end the next bus selection fills. A refresh tap then emits either the query on
 * searchRequests or a failure on routingFailures. setUp registers the view model after restoring
 * an empty state. tearDown clears it and removes the server override, so later tests never reach
 * the closed server.
 */
package com.ixtevik.android.tripplanner.trip.planning

import android.content.Context
import backend.BackendServer
import com.elrilin.android.common.model.Location
import com.elrilin.android.common.model.TimeTag
import com.elrilin.android.common.util.Gsons
import com.elrilin.android.tripgo.deeplink.CurrentTimeSupplier
import com.elrilin.android.tripkit.RegionService
import com.ixtevik.android.tripplanner.events.LocationTapEvent
import com.ixtevik.android.tripplanner.events.TripGoEventDispatcher
import com.ixtevik.android.tripplanner.search.LocationSelection
import com.ixtevik.android.tripplanner.search.SearchConstants
import com.squareup.otto.Bus
import com.squareup.otto.ThreadEnforcer
import dagger.Lazy
import elrilin.tripgo.data.tripplanner.RoutingLocationPrefs
import elrilin.tripgo.data.tripplanner.RoutingLocationRepositoryImpl
import elrilin.tripgo.errors.ErrorListener
import elrilin.tripgo.factory.ReportBug
import elrilin.tripgo.location.LocationAvailabilityChecker
import elrilin.tripgo.factory.RequestFeature
import elrilin.tripgo.onboarding2.AnalyticsEvent
import elrilin.tripgo.onboarding2.EventTracker
import elrilin.tripgo.routing.ReverseGeocoder
import elrilin.tripgo.routing.RoutingCoordinator
import elrilin.tripgo.routing.RoutingTimeStore
import elrilin.tripgo.routing.TimeZoneResolver
import elrilin.tripgo.routing.TripViewHelperFactory
import elrilin.tripgo.scheduling.SchedulerProvider
import elrilin.tripgo.w.Clock
import elrilin.tripgo.w.TimeZoneProvider
import elrilin.tripkit.storage2.Endpoints
import okhttp3.OkHttpClient
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rx.Observable
import rx.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * The planner's rules beside the home tab's own test (map/HomeTabTest): the time picked in the
 * date-time picker and the events tracked go into the query, and the current location without
 * location access asks for it again.
 */
@RunWith(RobolectricTestRunner::class)
class TripPlanningTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val gson = Gsons.createForLowercaseEnum()
    /**
     * ThreadEnforcer.ANY lets the test thread post events without being on the main thread.
     */
    private val bus = Bus(ThreadEnforcer.ANY)
    private lateinit var server: BackendServer
    /**
     * Normal and fatal errors both land here, so a test can assert that none were reported.
     */
    private val errors = ArrayList<Throwable>()
    private val tracked = ArrayList<AnalyticsEvent>()
    /**
     * Read by the location availability checker each time it is asked, so a test can turn location
     * access off before it taps.
     */
    private var locationAvailable = true

    private val errorListener = object : ErrorListener {
        override fun onError(error: Throwable) { errors.add(error) }
        override fun onFatalError(error: Throwable) { errors.add(error) }
    }
    /**
     * Immediate schedulers run each Rx step on the calling thread, so the second test can assert
     * right after the tap without waiting.
     */
    private val schedulers = object : SchedulerProvider {
        override fun mainThread() = Schedulers.immediate()
        override fun io() = Schedulers.immediate()
        override fun computation() = Schedulers.immediate()
    }
    private val addresses = object : elrilin.tripkit.geocoding.ReverseGeocoder {
        // Gives each point its own coordinates, "lat,lon", as its address, with no lookup.
        override fun reverseGeocode(latitude: Double, longitude: Double): Observable<String> = Observable.just("$latitude,$longitude")
    }

    private lateinit var viewModel: TripViewModel

    @Before
    fun setUp() {
        server = BackendServer.start(0)
        // Sends region and routing calls to the BackendServer; tearDown sets the override back to
        // null.
        Endpoints.setServerOverride(server::url)
        val regions = RegionService(OkHttpClient(), gson)
        val locations = RoutingLocationRepositoryImpl(schedulers, errorListener,
                RoutingLocationPrefs(gson, context.getSharedPreferences("routing", Context.MODE_PRIVATE)),
                ReverseGeocoder(addresses, errorListener))
        val times = RoutingTimeStore(Clock())
        // The feedback dependency throws if it is ever resolved, so the flows under test must
        // never need it.
        viewModel = TripViewModel(context.resources, bus, regions, Lazy { error("no feedback here") },
                TripViewHelperFactory.create().get(), errorListener, locations, schedulers, times,
                TripResourceFormatter(context.resources),
                RoutingCoordinator(locations, times, object : LocationAvailabilityChecker { override fun isLocationAvailable() = locationAvailable }, regions),
                TimeZoneResolver(Lazy { TimeZoneProvider() }),
                object : EventTracker {
                    override fun track(event: AnalyticsEvent) { tracked.add(event) }
                    override fun isEnabled() = true
                },
                TripGoEventDispatcher(),
                object : ReportBug { override fun report(context: Context, problem: elrilin.tripgo.factory.RequestBuilder) {} },
                object : RequestFeature { override fun requestFeature(context: Context) {} })
        // State is restored as empty before registering, so the view model starts with no ends and
        // no time.
        viewModel.restoreState(null)
        bus.register(viewModel)
    }

    @After
    fun tearDown() {
        viewModel.clear()
        Endpoints.setServerOverride(null)
        server.close()
    }

    private val sydney = DateTimeZone.forID("Australia/Sydney")
    /**
     * A fixed "now" at 08:00 Sydney time is handed to the time picker, so the day it picks does
     * not depend on the clock.
     */
    private val now = DateTime(2026, 12, 15, 8, 0, sydney).millis

    @Test
    fun aSearchedOriginATappedDestinationAndAPickedTimeGoToTheResults() {
        viewModel.selectDeparture()
        // Posted after selectDeparture, this selection fills the origin, and its name becomes the
        // origin text.
        bus.post(LocationSelection(Location(-33.8731, 151.2065).apply { name = "Town Hall" }, true))
        viewModel.selectArrival()
        bus.post(LocationTapEvent(-33.8568, 151.2153))
        // The time view model shares the bus, so the time it sets reaches TripViewModel, as the
        // "Arrive at" text below shows.
        TripTimeViewModel(context, bus, object : CurrentTimeSupplier() { override fun getCurrentTime() = now }, "Australia/Sydney").apply {
            setTime(now, TimeTag.TYPE_LEAVE_AFTER)
            selectArriveBy()
            // Spinner position 1 with 09:30 gives the next day at 09:30: the query below expects
            // the fixed day plus one, in seconds.
            spinnerSelection.set(1)
            selectTime(9, 30)
        }
        assertEquals("Town Hall", viewModel.originText.get())
        assertTrue(viewModel.hasBothLocations.get())
        assertTrue(viewModel.routingTimeText.get()!!.startsWith("Arrive at"))

        // Subscribed before the tap, so the emitted request is recorded.
        val requests = viewModel.searchRequests.test()
        viewModel.refreshRequests.notifyTap()
        // The region lookup goes over HTTP to the BackendServer, so the request is awaited for up
        // to ten seconds despite the immediate schedulers.
        requests.awaitValueCount(1, 10, TimeUnit.SECONDS)

        val query = requests.onNextEvents.single().query
        assertEquals(-33.8731, query.fromLocation.lat, 1e-9)
        assertEquals(-33.8568, query.toLocation.lat, 1e-9)
        assertEquals(151.2153, query.toLocation.lon, 1e-9)
        assertEquals(TimeTag.TYPE_ARRIVE_BY, query.timeTag.type)
        assertEquals(DateTime(2026, 12, 16, 9, 30, sydney).millis / 1000, query.timeTag.timeInSecs)
        assertEquals(AdditionalLocationInfo.ELSE, requests.onNextEvents.single().additionalLocationInfo)
        // Events are tracked in order: the search first, then the routing request.
        assertEquals(listOf(AnalyticsEvent.SearchRequested, AnalyticsEvent.Routing.Requested), tracked)
        assertEquals(emptyList<Throwable>(), errors)
    }

    @Test
    fun theCurrentLocationWithoutLocationAccessAsksForItAgain() {
        // Location access is turned off before the tap, so the coordinator's check fails when it
        // is asked for the current location.
        locationAvailable = false
        viewModel.selectDeparture()
        // A SearchConstants event selects the current location as the origin, as the origin text
        // checked below shows.
        bus.post(SearchConstants())
        viewModel.selectArrival()
        bus.post(LocationTapEvent(-33.8568, 151.2153))
        val failures = viewModel.routingFailures.test()

        viewModel.refreshRequests.notifyTap()

        // One tap gives exactly one failure, and the origin keeps its current-location label
        // rather than being cleared.
        assertEquals(1, failures.onNextEvents.size)
        assertEquals(context.getString(com.ixtevik.android.tripplanner.R.string.current_location), viewModel.originText.get())
    }
}
