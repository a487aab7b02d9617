/*
 * Plans one trip query through PerformRouting against a BackendServer on a free port, then reads
 * the stored groups back through RouteRepository in several sort orders and checks that each list
 * rises by that order's key. setUp starts the server and points Endpoints at it before each test,
 * and tearDown undoes both. The lazy collaborators are built on first use inside a test, after
 * setUp has run. PerformRouting writes through the same RoutePersistence and RoutingStatusStore
 * that RouteRepository reads, so planned trips show up in the listings. Every error handed to the
 * listener lands in errors, which the tests check together with the status paired with each
 * listing.
 */
package com.ixtevik.android.tripplanner.routing

import android.content.Context
import backend.BackendServer
import com.elrilin.android.common.model.Location
import com.elrilin.android.common.model.Query
import com.elrilin.android.common.model.TimeTag
import com.elrilin.android.common.util.Gsons
import com.elrilin.android.tripgo.deeplink.CurrentTimeSupplier
import com.elrilin.android.tripkit.RegionService
import com.elrilin.android.tripkit.TripKitConfigs
import com.elrilin.routepersistence.RouteDatabase
import com.elrilin.routepersistence.RouteDatabaseHelper
import com.elrilin.routepersistence.RoutePersistence
import com.elrilin.routepersistence.RoutingStatusStore
import com.ixtevik.android.tripplanner.trip.planning.QueryOriginResolver
import dagger.Lazy
import elrilin.tripgo.agenda.sources.CyclingSpeedSettings
import elrilin.tripgo.agenda.sources.TransferTimeSettingsImpl
import elrilin.tripgo.agenda.sources.WalkingSpeedProviderFactory
import elrilin.tripgo.data.mappref.LastCameraPositionStore
import elrilin.tripgo.data.modeprefs.ModeInclusionModule
import elrilin.tripgo.data.modeprefs.ModeInclusionStore
import elrilin.tripgo.data.modeprefs.ModeMinimizedModule
import elrilin.tripgo.errors.ErrorListener
import elrilin.tripgo.repository.TransportModePreferencesByRegion
import elrilin.tripgo.settings.ConfigSettings
import elrilin.tripgo.settings.CyclingSpeed
import elrilin.tripgo.settings.LastCameraRegionProvider
import elrilin.tripgo.settings.PreferenceSource
import elrilin.tripgo.settings.TripPreference
import elrilin.tripgo.settings.WalkingSpeed
import elrilin.tripgo.settings.WeightingSettings
import elrilin.tripgo.trips.ModeVisibilityChanges
import elrilin.tripgo.w.Clock
import elrilin.tripkit.a2brouting.RoutingModule
import elrilin.tripkit.a2brouting.RoutingRepository
import elrilin.tripkit.routing.Trip
import elrilin.tripkit.routing.TripGroup
import elrilin.tripkit.storage.RoutesStatus
import elrilin.tripkit.storage2.Endpoints
import okhttp3.OkHttpClient
import org.joda.time.Period
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rx.Observable
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Locale

/**
 * Routing a query on the backend stand-in and reading the results back as the results list does.
 */
@RunWith(RobolectricTestRunner::class)
class TripResultsRoutingTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * One Gson serves the route database, the region service and the routing API, so stored and
     * fetched JSON share the lowercase enum mapping.
     */
    private val gson = Gsons.createForLowercaseEnum()
    /**
     * One HTTP client is shared by RegionService and the routing API.
     */
    private val client = OkHttpClient()
    private lateinit var server: BackendServer
    /**
     * Both the ordinary and the fatal callbacks of the listener in performRouting add to this
     * list, so one emptiness check covers both kinds.
     */
    private val errors = ArrayList<Throwable>()

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, and server::url is passed as a supplier, so
        // Endpoints asks the running server for its address each time it needs one.
        server = BackendServer.start(0)
        Endpoints.setServerOverride(server::url)
    }

    @After
    fun tearDown() {
        // The override is cleared before the server closes, so nothing in a later test keeps
        // pointing at a closed port.
        Endpoints.setServerOverride(null)
        server.close()
    }

    /**
     * One helper backs both the status store and the RouteDatabase inside trips, so rows written
     * while planning are visible to the reading side.
     */
    private val database by lazy { RouteDatabaseHelper(context, null) }
    private val status by lazy { RoutingStatusStore(database) }
    private val regions by lazy { RegionService(client, gson) }
    /**
     * modeIncluded and modeMinimized are shared by the visibility changes in trips and by the
     * per-region mode preferences built for both results and performRouting.
     */
    private val modeIncluded by lazy { ModeInclusionStore(ModeInclusionModule().provideSharedPreferences(context), context.resources) }
    private val modeMinimized by lazy { ModeMinimizedModule().provideMinimizedStore(context) }
    private val trips by lazy { RoutePersistence(RouteDatabase(database, gson), Clock(), ModeVisibilityChanges(modeIncluded, modeMinimized)) }
    /**
     * The "routing" preferences back the last camera position and the transfer, cycling and
     * walking speed settings alike.
     */
    private val prefs by lazy { context.getSharedPreferences("routing", Context.MODE_PRIVATE) }
    /**
     * route(query, sortOrder) on this repository emits a pair of the listed groups and the routing
     * status, and list() and the failure test read both halves.
     */
    private val results by lazy {
        RouteRepository(
            RouteQueryBuilder(trips, { CurrentTimeSupplier() },
                LastCameraRegionProvider(LastCameraPositionStore(prefs, Locale.US), regions),
                TransportModePreferencesByRegion(regions, modeMinimized, modeIncluded)),
            status)
    }

    /**
     * Each test passes its own settings stream. The origin resolver emits nothing, and the other
     * settings are read lazily from the shared preferences.
     */
    private fun performRouting(settings: Observable<ConfigSettings>) = PerformRouting(
        Lazy { QueryOriginResolver { Observable.empty() } }, trips,
        RoutingRepository(context.resources, gson, RoutingModule().provideRoutingApi(gson, client)),
        Lazy { status },
        Lazy { TransferTimeSettingsImpl(context.resources, prefs) },
        Lazy { CyclingSpeedSettings(context.resources, prefs) },
        Lazy { WalkingSpeedProviderFactory().create(context.resources, prefs) },
        TripKitConfigs.builder().context(context).build(),
        object : ErrorListener {
            // onError and onFatalError both record into errors instead of failing the run, so the
            // test asserts on them afterwards.
            override fun onError(error: Throwable) { errors.add(error) }
            override fun onFatalError(error: Throwable) { errors.add(error) }
        },
        object : PreferenceSource {
            // The stream is handed back unchanged, so an error stream makes the run fail at the
            // point where settings are read.
            override fun observePreference() = settings
        },
        context, TransportModePreferencesByRegion(regions, modeMinimized, modeIncluded))

    @Test
    fun aPlannedQueryIsStoredAndListedByTimeDurationPriceOrPreference() {
        // The settings give a three-minute transfer time, medium walking speed, the second cycling
        // speed and weightings in the order budget, environment, convenience, time.
        val performRouting = performRouting(Observable.just(ConfigSettings(Period.minutes(3), WalkingSpeed.Medium, CyclingSpeed.values()[1], false, false,
            WeightingSettings(TripPreference.Budget(), TripPreference.Environment(), TripPreference.Convenience(), TripPreference.Time()))))
        // The same query object is reused through the test and only its time tag changes, so every
        // listing looks up the same stored query.
        val query = Query().apply {
            fromLocation = Location(-33.7730, 151.0825)
            toLocation = Location(-33.7775, 151.1240)
            // The query leaves after 08:00 Sydney time tomorrow, so the requested departures
            // always lie in the future.
            timeTag = TimeTag.createForLeaveAfter(tomorrowAt(8, 0))
        }
        // await blocks until the run ends, so the error list and the stored trips are complete
        // before they are checked.
        performRouting.run(query).await()
        assertEquals(emptyList<Throwable>(), errors)

        // Sort order 0 must rise by arrival time, 2 by duration, 3 by price and 5 by weighted
        // score. At least three trips are required so that the ordering checks compare more than a
        // pair.
        val byArrival = list(query, 0)
        assertTrue("the region's server found several ways", byArrival.size >= 3)
        assertSorted(byArrival) { it.endTimeInSecs.toDouble() }
        // Duration is end minus start: a trip from 08:05 to 08:40 has the key 2100.
        assertSorted(list(query, 2)) { (it.endTimeInSecs - it.startTimeInSecs).toDouble() }
        // A trip without a price gets Float.MAX_VALUE as its key, so it must come after every
        // priced trip.
        assertSorted(list(query, 3)) { (it.moneyCost ?: Float.MAX_VALUE).toDouble() }
        assertSorted(list(query, 5)) { it.weightedScore.toDouble() }
        // With an arrive-by tag, order 1 must list the latest departure first, hence the negated
        // key: starts of 08:20 and 08:10 give keys that rise only in that order.
        query.timeTag = TimeTag.createForArriveBy(tomorrowAt(9, 0))
        assertSorted(list(query, 1)) { -it.startTimeInSecs.toDouble() }

        // Planning again replaces the list rather than adding to it.
        query.timeTag = TimeTag.createForLeaveAfter(tomorrowAt(8, 0))
        // The second run is compared with the first listing's size instead of a fixed number,
        // because the server decides how many trips it returns.
        performRouting.run(query).await()
        assertEquals(byArrival.size, list(query, 0).size)
    }

    @Test
    fun aFailedPlanEndsInAnErrorStatusWithNoTrips() {
        val query = Query().apply {
            fromLocation = Location(48.85, 2.35)
            toLocation = Location(48.86, 2.36)
            timeTag = TimeTag.createForLeaveNow()
        }
        // The settings stream fails at once, yet await returns normally; the failure shows up only
        // in the stored status.
        performRouting(Observable.error(IllegalStateException("no settings"))).run(query).await()
        // A failed plan still emits a listing, with no groups and an Error status in place of
        // Success.
        val listed = results.route(query, 5).toBlocking().first()
        assertEquals(emptyList<TripGroup>(), listed.first)
        assertTrue(listed.second is RoutesStatus.Error)
    }

    /**
     * list() fails the test unless the status is Success, then unwraps each group to its display
     * trip.
     */
    private fun list(query: Query, sortOrder: Int): List<Trip> =
        results.route(query, sortOrder).toBlocking().first().also { assertEquals(RoutesStatus.Success, it.second) }
            .first.map { it.displayTrip }

    /**
     * Keys are compared with a sorted copy, so equal neighbours pass: keys [1, 1, 2] pass and [2,
     * 1] fail.
     */
    private fun assertSorted(trips: List<Trip>, key: (Trip) -> Double) {
        val keys = trips.map(key)
        assertEquals(keys.sorted(), keys)
    }

    /**
     * Tomorrow's date in Sydney at the given hour and minute, with seconds and nanos zeroed, as
     * epoch seconds: tomorrowAt(8, 0) is 08:00:00 there.
     */
    private fun tomorrowAt(hour: Int, minute: Int): Long =
        ZonedDateTime.now(ZoneId.of("Australia/Sydney")).plusDays(1).withHour(hour).withMinute(minute).withSecond(0).withNano(0).toEpochSecond()
}
