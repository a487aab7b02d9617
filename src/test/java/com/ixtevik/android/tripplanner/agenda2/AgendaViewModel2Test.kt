/*
 * Builds AgendaViewModel2 by hand from the agenda's use cases. Home and work are fixed in memory,
 * events live in the CalendarProvider, event locations in a map, and inclusion in shared
 * preferences. The skedgoify call goes to a local backend that acts as the home region's server.
 * The clock is fixed at 8 am Sydney time, so both events fall on the shown day. The test grants
 * the requested calendar permission and waits for two trips. It checks the row order and a
 * location tap, then excludes one event and waits for one trip.
 */
package com.ixtevik.android.tripplanner.agenda2

import android.content.ContentValues
import android.os.Looper
import android.provider.CalendarContract
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events
import com.android.providers.calendar.CalendarProvider
import com.elrilin.android.tripkit.RegionService
import com.google.gson.Gson
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.settings.WeekStartPreferences
import com.ixtevik.android.tripplanner.settings.WeekStartRepository
import elrilin.permission.PermissionResult
import elrilin.tripgo.agenda.*
import elrilin.tripgo.calendar.CalendarColorLoader
import elrilin.tripgo.calendar.CalendarEventChecker
import elrilin.tripgo.data.calendar.CalendarDataFactory
import elrilin.tripgo.calendar.EventLocation
import elrilin.tripgo.calendar.EventLocationRepository
import elrilin.tripgo.data.agenda.AgendaModule
import elrilin.tripgo.di.connectivity.WorkTimeMapper
import elrilin.tripgo.di.connectivity.WorkTimeRepositoryImpl
import elrilin.tripgo.errors.ErrorListener
import elrilin.tripgo.eventinclusion.EventIncludedChecker
import elrilin.tripgo.eventinclusion.EventIncludedRepository
import elrilin.tripgo.eventinclusion.InclusionState
import elrilin.tripgo.location.GeoPoint
import elrilin.tripgo.settings.PreferenceSource
import elrilin.tripgo.w.Clock
import elrilin.tripgo.worktime.domain.GetWorkTimeUseCase
import elrilin.tripkit.inject.FullDatePrinter
import elrilin.tripkit.inject.PrintTime
import okhttp3.OkHttpClient
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import backend.BackendServer
import com.elrilin.android.common.agenda.AgendaResponseParser
import com.elrilin.android.common.util.Gsons
import com.elrilin.android.common.util.LowercaseEnumTypeAdapterFactory
import com.elrilin.routepersistence.LocationTypeAdapterFactory
import com.elrilin.routepersistence.RouteDatabase
import com.elrilin.routepersistence.RouteDatabaseHelper
import com.google.gson.GsonBuilder
import elrilin.tripgo.data.agenda.*
import elrilin.tripgo.data.regionServiceOf
import elrilin.tripgo.data.regionWith
import elrilin.tripgo.settings.*
import org.joda.time.Period
import org.junit.After
import elrilin.tripgo.trips.TripGroupRepository
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rx.Completable
import rx.Observable

/**
 * The agenda tab's view model: once home and work are set and the calendar permission answers, the
 * selected day lists home, work and the calendar stand-in's event in time order, with the trip
 * between work and the event from the backend stand-in's skedgoify; an event's location tap asks
 * for that event's location.
 */
@RunWith(RobolectricTestRunner::class)
class AgendaViewModel2Test {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The agenda's clock returns this instant, and calendarEvent sets hours on this same date, so
     * events land on the selected day whatever the machine's time zone.
     */
    private val day = DateTime(2024, 3, 4, 8, 0, DateTimeZone.forID("Australia/Sydney"))
    private val home = Home("home", "1 Home St", GeoPoint(-33.8, 151.2))
    private val work = FavoriteWork("work", "2 Work St", GeoPoint(-33.777, 151.1235))
    private val homes = homeRepositoryOf(home)
    private val works = workStoreOf(work)

    /**
     * Fills constructor slots the agenda list never reads. Any get() throws, so a path that did
     * use one fails the test.
     */
    private fun <T> unused() = dagger.Lazy<T> { throw AssertionError("not used by the agenda list") }

    /**
     * Each call inserts a new calendar and one event in it at 3 Cafe St. It returns the event's
     * row id, which the test uses as the key for its location and its inclusion.
     */
    private fun calendarEvent(title: String, startHour: Int, endHour: Int): String {
        val resolver = context.contentResolver
        val calendar = resolver.insert(Calendars.CONTENT_URI, ContentValues().apply {
            put(Calendars.CALENDAR_DISPLAY_NAME, "Work")
        })!!.lastPathSegment!!
        return resolver.insert(Events.CONTENT_URI, ContentValues().apply {
            put(Events.CALENDAR_ID, calendar)
            put(Events.TITLE, title)
            put(Events.EVENT_LOCATION, "3 Cafe St")
            put(Events.DTSTART, day.withTime(startHour, 0, 0, 0).millis)
            put(Events.DTEND, day.withTime(endHour, 0, 0, 0).millis)
            put(Events.ALL_DAY, 0)
        })!!.lastPathSegment!!
    }

    private val backend = BackendServer.start(0)

    @After
    fun close() = backend.close()

    /**
     * A null name gives an in-memory database. It holds only the skedgoify response and trip
     * tables the repository needs, and version 1 never upgrades.
     */
    private val helper = object : SQLiteOpenHelper(context, null, null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            SkedgoifyResponsesTable.createTable(db)
            SkedgoifyTripsTable.createTable(db)
        }
        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
    }
    /** The events' chosen locations (the data source's broadcasts would outlive this test). */
    private val chosen = HashMap<String, EventLocation>()
    /**
     * getLocation completes empty for an event with no chosen location, and eventIds never emits,
     * so no location change reaches the agenda through this path.
     */
    private val locations = object : EventLocationRepository {
        override fun getLocation(eventId: String): Observable<EventLocation> =
                chosen[eventId]?.let { Observable.just(it) } ?: Observable.empty()
        override val eventIds: Observable<String> = Observable.never()
        override fun updateLocation(eventId: String, eventLocation: EventLocation) =
                Completable.fromAction { chosen[eventId] = eventLocation }
    }
    /**
     * EventIncludedChecker, AgendaChanges and the updater in the test all share this one inclusion
     * store. Excluding an event is therefore seen by the planner and triggers the replanning.
     */
    private val inclusion = elrilin.tripgo.data.client.SharedEventPreferences(context.getSharedPreferences("events", 0))

    /** The day's skedgoify call goes to the backend stand-in, the home region's server. */
    private fun skedgoify(): SkedgoifyAgendaRepository {
        val gson = Gsons.createForLowercaseEnum()
        // Route rows are read with their own Gson that knows locations and lowercase enums. Agenda
        // responses use the lowercase-enum Gson above.
        val routeGson = GsonBuilder().registerTypeAdapterFactory(LocationTypeAdapterFactory())
                .registerTypeAdapterFactory(LowercaseEnumTypeAdapterFactory()).create()
        return SkedgoifyAgendaRepository(AgendaModule().provideSkedgoifyApi(gson, OkHttpClient()),
                AgendaResponseParser(context.resources, gson), SkedgoifyResponseDiskCache(gson, helper),
                GetHomeRegionUrl(regionServiceOf(regionWith(backend.url())), homes),
                RouteDatabase(RouteDatabaseHelper(context, null), routeGson), SkedgoifyTripsDatabase(helper))
    }

    private fun viewModel(): AgendaViewModel2 {
        // Geocoding always returns nothing, so the events' positions come from the locations the
        // test chose.
        val geocoder = GeocodeBiasedToHome(object : elrilin.tripkit.geocoding.Geocoder2 {
            override fun geocode(address: String, region: com.elrilin.android.common.model.Region?) =
                    Observable.empty<Pair<Double, Double>>()
        }, homes, RegionService(OkHttpClient(), Gson()))
        val events = EventAgendaSource(CalendarEventFilter(AgendaModule().provideContentDataSource(context.contentResolver),
                object : CalendarEventChecker {
                    // Every event is reported as present, so the filter keeps all calendar events.
                    override fun hasEvent(eventId: String) = Observable.just(true)
                }), locations, EventIncludedChecker(inclusion), geocoder)
        val workTimes = WorkTimeRepositoryImpl(WorkTimeMapper(), context.getSharedPreferences("WorkTimePrefs", 0))
        val byDay = GetAgendaByDay(GetAgendaHomeByDay(homes), GetWorkAgendaByDay(works, GetWorkTimeUseCase(workTimes)), events,
                object : DayAgendaSource {
                    // No manual trips are loaded for any day.
                    override fun loadAgenda(day: DateTime) = Observable.empty<AgendaItem.ManualTripItem>()
                })
        val agenda = AgendaItemsUseCase(byDay,
                skedgoify(),
                object : PreferenceSource {
                    // Preferences, transport modes and vehicles are fixed emissions or empty. This
                    // leaves the day's items and the inclusion store as the only inputs that
                    // change the planning.
                    override fun observePreference() = Observable.just(ConfigSettings(Period.minutes(120), WalkingSpeed.Medium, CyclingSpeed.Medium,
                            false, false, WeightingSettings(TripPreference.Budget(), TripPreference.Environment(), TripPreference.Convenience(), TripPreference.Time())))
                },
                object : TransportModeIdsSource {
                    override fun getTransportModeIds() = Observable.just(listOf("pt_pub"))
                },
                object : ManualTripSource {
                    override fun getManualTrips() = Observable.empty<elrilin.tripgo.vehicle.PrivateVehicle>()
                })
        // Nothing changes the saved trips in this run.
        val savedTrips = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TripGroupRepository::class.java)) { _, _, _ ->
            Observable.never<Unit>()
        } as TripGroupRepository
        val printTime = PrintTime(context)
        val shouldSetUp = ShouldSetUpAgendaUseCase(homes, works)
        val prefs = context.getSharedPreferences("agenda", 0)
        // Arguments are positional: the five unused() slots and the factory lambdas must follow
        // the constructor's order.
        return AgendaViewModel2(context,
                WeekStartSource(WeekStartPreferences(context, prefs), WeekStartRepository()),
                shouldSetUp,
                dagger.Lazy { object : Clock() { override fun now() = day } },
                dagger.Lazy { GetUpcomingItems(homes, works) },
                dagger.Lazy { agenda },
                dagger.Lazy { AgendaChanges(homes, works, locations, inclusion, TripGroupObserver(savedTrips)) },
                unused(), unused(), unused(), unused(), unused(),
                { HomeViewModel() },
                { AgendaItemViewModel(printTime) },
                { AgendaViewModel(dagger.Lazy { printTime }, dagger.Lazy { CalendarColorLoader(CalendarDataFactory().provideCalendarRepository(context.contentResolver)) }) },
                { AgendaTripViewModel(dagger.Lazy { printTime }) },
                AgendaSetupController(shouldSetUp, unused(), DidTrackAgendaSetupPreferences(prefs)),
                { SegmentsViewModel(dagger.Lazy { printTime }) },
                object : ErrorListener {
                    // Errors are rethrown instead of being reported, so a failure inside the
                    // agenda does not pass silently.
                    override fun onError(error: Throwable) = throw error
                    override fun onFatalError(error: Throwable) = throw error
                },
                dagger.Lazy { FullDatePrinter() },
                RequestingPermission())
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Idles and sleeps 100 ms up to 80 times (about eight seconds) until exactly count trip rows
     * are listed. Requiring an exact count also waits out a list that is still being replanned.
     */
    private fun waitForTrips(viewModel: AgendaViewModel2, count: Int): List<Any> {
        for (i in 1..80) {
            idle()
            val items = viewModel.getItems().get()!!
            if (items.count { it is AgendaTripViewModel } == count) return items
            Thread.sleep(100)
        }
        throw AssertionError("no agenda with $count trips: ${viewModel.getItems().get()}")
    }

    @Test
    fun theDayListsHomeWorkAndTwoEventsWithTheTripsBetweenThemAndAnExcludedEventHasNone() {
        // The provider must be registered before events are inserted and before the view model
        // queries the calendar.
        Robolectric.setupContentProvider(CalendarProvider::class.java, CalendarContract.AUTHORITY)
        // Drinks from 18 to 19 and dinner from 20 to 21 keep the events apart, so each gets its
        // own trip.
        val drinks = calendarEvent("Drinks", 18, 19)
        val dinner = calendarEvent("Dinner", 20, 21)
        // await() blocks until the location is in the map, so both locations are there for the
        // view model's first load.
        locations.updateLocation(drinks, EventLocation(GeoPoint(-33.8230, 151.1947), "St Leonards")).await()
        locations.updateLocation(dinner, EventLocation(GeoPoint(-33.8657, 151.2059), "Wynyard")).await()
        val viewModel = viewModel()
        // Subscribed before the set-up streams start, so the permission request they lead to is
        // captured.
        val permissions = viewModel.getRequestingPermission().observeRequests().test()
        // With home and work both set, starting these streams gives the plain agenda title and
        // exactly one permission request.
        viewModel.observeShouldSetUp().subscribe()
        viewModel.getShouldSetUpEvents().subscribe()
        idle()
        assertEquals(context.getString(R.string.agenda), viewModel.title.get())
        assertEquals(1, permissions.onNextEvents.size)

        // The grant lets the view model read the calendar and plan the day.
        viewModel.getRequestingPermission().onPermissionResult(PermissionResult.Granted(arrayOf(android.Manifest.permission.READ_CALENDAR)))
        // Two trips: one to the drinks and one to the dinner.
        val items = waitForTrips(viewModel, 2)
        val kinds = items.map { it.javaClass.simpleName }
        val events = items.filterIsInstance<AgendaViewModel>()
        assertEquals(listOf("Drinks", "Dinner"), events.map { it.title.get() })
        assertEquals("1 Home St", (items[0] as HomeViewModel).homeName.get())
        // Each event is reached by the trip listed just before it.
        events.forEach { assertTrue(kinds.toString(), items[items.indexOf(it) - 1] is AgendaTripViewModel) }

        val asked = viewModel.getEventLocationEvents().test()
        // Tapping the dinner's location row emits one request carrying that event's instance.
        events[1].workItems.notifyTap()
        assertEquals("Dinner", asked.onNextEvents.single().eventInstance.title)

        // Leaving the drinks out of trips plans the day again without a trip to them.
        elrilin.tripgo.eventinclusion.EventIncludedUpdater(inclusion).setIncluded(drinks, false).toBlocking().first()
        val replanned = waitForTrips(viewModel, 1)
        val drinksItem = replanned.first { it is AgendaViewModel && it.title.get() == "Drinks" }
        // The drinks are still listed as an event, but no trip row comes just before them.
        assertFalse(replanned[replanned.indexOf(drinksItem) - 1] is AgendaTripViewModel)
    }
}
