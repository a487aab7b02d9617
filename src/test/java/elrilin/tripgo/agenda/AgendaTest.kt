/*
 * Assembles GetAgendaByDay from the real home, work and event sources, fed by fixed objects. It
 * checks the order and content of the inbound agenda that AgendaItemsUseCase produces, then the
 * work-time rules stored in shared preferences. Events come from an in-memory list and every
 * calendar counts as visible. Stored locations and exclusions come from the map and set given to
 * agendaSource, and the geocoder never finds anything. Work times go through a repository over
 * real SharedPreferences, which the second test writes to.
 */
package elrilin.tripgo.agenda

import com.elrilin.android.tripkit.RegionService
import com.google.gson.Gson
import elrilin.tripgo.calendar.CalendarEventChecker
import elrilin.tripgo.calendar.EventInstance
import elrilin.tripgo.calendar.EventInstanceRepository
import elrilin.tripgo.calendar.EventLocation
import elrilin.tripgo.calendar.EventLocationRepository
import elrilin.tripgo.di.connectivity.WorkTimeMapper
import elrilin.tripgo.di.connectivity.WorkTimeRepositoryImpl
import elrilin.tripgo.eventinclusion.EventIncludedChecker
import elrilin.tripgo.eventinclusion.EventIncludedRepository
import elrilin.tripgo.eventinclusion.InclusionState
import elrilin.tripgo.location.GeoPoint
import elrilin.tripgo.settings.PreferenceSource
import elrilin.tripgo.worktime.domain.GetWorkTimeUseCase
import elrilin.tripgo.worktime.domain.WorkDay
import elrilin.tripgo.worktime.domain.WorkTimeRange
import okhttp3.OkHttpClient
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rx.Completable
import rx.Observable

/**
 * A day's agenda: home, work and calendar events in time order, with the work hours and days the
 * user saved or the defaults.
 */
@RunWith(RobolectricTestRunner::class)
class AgendaTest {
    /**
     * The day under test, at 08:00 UTC; every event and expected time is built from it with
     * withTime.
     */
    private val monday = DateTime(2024, 3, 4, 8, 0, DateTimeZone.UTC)
    private val home = Home("home", "1 Home St", GeoPoint(-33.8, 151.2))
    private val work = FavoriteWork("work", "2 Work St", GeoPoint(-33.9, 151.2))
    /**
     * Backed by the "WorkTimePrefs" file, so saving through workTimes changes what every
     * GetWorkTimeUseCase built over it reads.
     */
    private val workTimes = WorkTimeRepositoryImpl(WorkTimeMapper(),
            RuntimeEnvironment.getApplication().getSharedPreferences("WorkTimePrefs", 0))

    private val homes = homeRepositoryOf(home)
    private val works = workStoreOf(work)

    /**
     * Builds an instance on calendar "cal" that runs from startHour to endHour of the test day;
     * location may be null.
     */
    private fun event(id: String, location: String?, startHour: Int, endHour: Int) = EventInstance(id, "cal", id, location, null,
            monday.withTime(startHour, 0, 0, 0), monday.withTime(endHour, 0, 0, 0))

    /**
     * events feed the instance repository, and stored gives the place for an event id, emitting
     * nothing when there is no entry. Ids in excluded answer InclusionState.NO; all others answer
     * NOT_SPECIFIED_YET.
     */
    private fun agendaSource(events: List<EventInstance>, stored: Map<String, GeoPoint>, excluded: Set<String>): GetAgendaByDay {
        val instances = object : EventInstanceRepository {
            override fun getEventInstances(date: DateTime) = Observable.from(events)
        }
        val visible = object : CalendarEventChecker {
            override fun hasEvent(eventId: String) = Observable.just(true)
        }
        val locations = object : EventLocationRepository {
            override fun getLocation(eventId: String): Observable<EventLocation> =
                    stored[eventId]?.let { Observable.just(EventLocation(it, null)) } ?: Observable.empty()
            override val eventIds: Observable<String> = Observable.never()
            override fun updateLocation(eventId: String, eventLocation: EventLocation) = Completable.complete()
        }
        val inclusion = object : EventIncludedRepository {
            override fun getEventId() = Observable.never<String>()
            override fun getInclusionState(eventId: String) =
                    Observable.just(if (eventId in excluded) InclusionState.NO else InclusionState.NOT_SPECIFIED_YET)
            override fun setInclusionState(eventId: String, state: InclusionState) = Observable.just(Unit)
        }
        // This geocoder never emits, so an event can get coordinates only from stored.
        val geocoder = GeocodeBiasedToHome(object : elrilin.tripkit.geocoding.Geocoder2 {
            override fun geocode(address: String, region: com.elrilin.android.common.model.Region?) =
                    Observable.empty<Pair<Double, Double>>()
        }, homes, RegionService(OkHttpClient(), Gson()))
        val manualTrips = object : DayAgendaSource {
            override fun loadAgenda(day: DateTime) = Observable.empty<AgendaItem.ManualTripItem>()
        }
        return GetAgendaByDay(GetAgendaHomeByDay(homes), GetWorkAgendaByDay(works, GetWorkTimeUseCase(workTimes)),
                EventAgendaSource(CalendarEventFilter(instances, visible), locations, EventIncludedChecker(inclusion), geocoder),
                manualTrips)
    }

    @Test
    fun inboundAgendaOrdersItemsByStartThenEndWithDefaultWorkHours() {
        val byDay = agendaSource(
                listOf(event("lunch", "Cafe", 12, 13), event("standup", null, 9, 10)),
                mapOf("lunch" to GeoPoint(-33.85, 151.21)), setOf("lunch"))
        // Only the inbound agenda is read here, so the repository, preference, mode and vehicle
        // sources answer with empty or never-ending streams.
        val useCase = AgendaItemsUseCase(byDay,
                object : AgendaRepository {
                    override fun loadAgenda(day: DateTime, manualTrips: Agenda.Inbound, settings: elrilin.tripgo.settings.ConfigSettings,
                                            eventIds: List<String>, dontCharge: List<elrilin.tripgo.vehicle.PrivateVehicle>) =
                            Observable.empty<Agenda.Outbound>()
                },
                object : PreferenceSource {
                    override fun observePreference() = Observable.never<elrilin.tripgo.settings.ConfigSettings>()
                },
                object : TransportModeIdsSource {
                    override fun getTransportModeIds() = Observable.just(listOf("pt_pub"))
                },
                object : ManualTripSource {
                    override fun getManualTrips() = Observable.empty<elrilin.tripgo.vehicle.PrivateVehicle>()
                })

        // first() takes the first emission, which is expected to be the inbound agenda built from
        // the day sources.
        val items = (useCase.loadAgendaForDay(monday).toBlocking().first() as Agenda.Inbound).items

        // home comes first. standup (9 to 10) comes before work (9 to 17) because equal starts are
        // ordered by the earlier end, and lunch at 12 comes last.
        assertEquals(listOf("home", "standup", "work", "lunch"), items.map { it.id })
        val workItem = items[2] as AgendaItem.WorkItem
        assertEquals(monday.withTime(9, 0, 0, 0), workItem.dateTimeRange.start)
        assertEquals(monday.withTime(17, 0, 0, 0), workItem.dateTimeRange.end)
        // standup has no location and no stored place and becomes UnsupportedItem. It still counts
        // as included because its id is not in excluded.
        assertTrue(items[1] is AgendaItem.CalendarItem.UnsupportedItem)
        val lunch = items[3] as AgendaItem.CalendarItem.CalendarEventItem
        assertEquals(GeoPoint(-33.85, 151.21), lunch.coordinates)
        // lunch is in excluded, so its inclusion state is NO and it is left out of trips.
        assertFalse(lunch.isIncludedInTrips)
        assertTrue((items[1] as AgendaItem.CalendarItem).isIncludedInTrips)
    }

    @Test
    fun workShowsOnlyOnSavedDaysAndAnEndBeforeTheStartFallsOnTheNextDay() {
        val workAgenda = GetWorkAgendaByDay(works, GetWorkTimeUseCase(workTimes))
        val saturday = monday.plusDays(5)
        // Five days after monday; no work item appears under the default days.
        assertTrue("not a default work day", workAgenda.getByDay(saturday).toList().toBlocking().single().isEmpty())

        // Saving Saturday alone replaces the defaults, so monday no longer has work.
        workTimes.saveWorkDays(setOf(WorkDay.SATURDAY)).toBlocking().single()
        // The end, 06:30, is earlier than the start, 22:00, so the range runs from Saturday 22:00
        // to Sunday 06:30.
        workTimes.saveWorkTime(WorkTimeRange(LocalTime(22, 0), LocalTime(6, 30))).toBlocking().single()

        assertTrue(workAgenda.getByDay(monday).toList().toBlocking().single().isEmpty())
        val night = workAgenda.getByDay(saturday).toBlocking().first()
        assertEquals(saturday.withTime(22, 0, 0, 0), night.dateTimeRange.start)
        assertEquals(saturday.plusDays(1).withTime(6, 30, 0, 0), night.dateTimeRange.end)
    }
}
