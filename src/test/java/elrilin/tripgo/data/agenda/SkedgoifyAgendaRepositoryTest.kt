/*
 * Drives SkedgoifyAgendaRepository against a local JsonServer. A home item, two calendar events
 * and a work item go in; the posted body is checked, and the server's track is mapped back into
 * agenda items. The repository is built from the real API, parser, disk cache, route database and
 * trips database, which share one in-memory SQLite helper. The home region's URL points at the
 * JsonServer. A second load after the answer is cleared must give the same items, so the first
 * response has to have been kept.
 */
package elrilin.tripgo.data.agenda

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.common.optional.Optional
import com.elrilin.android.common.agenda.AgendaResponseParser
import com.elrilin.android.common.util.Gsons
import com.elrilin.android.common.util.LowercaseEnumTypeAdapterFactory
import com.elrilin.routepersistence.LocationTypeAdapterFactory
import com.elrilin.routepersistence.RouteDatabase
import com.elrilin.routepersistence.RouteDatabaseHelper
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import elrilin.tripgo.agenda.Agenda
import elrilin.tripgo.agenda.AgendaItem
import elrilin.tripgo.agenda.AgendaItem2
import elrilin.tripgo.agenda.DateTimeRange
import elrilin.tripgo.agenda.FavoriteWork
import elrilin.tripgo.agenda.GetHomeRegionUrl
import elrilin.tripgo.agenda.Home
import elrilin.tripgo.agenda.HomeRepository
import elrilin.tripgo.calendar.EventInstance
import elrilin.tripgo.location.GeoPoint
import elrilin.tripgo.settings.ConfigSettings
import elrilin.tripgo.settings.CyclingSpeed
import elrilin.tripgo.settings.TripPreference
import elrilin.tripgo.settings.WalkingSpeed
import elrilin.tripgo.settings.WeightingSettings
import elrilin.tripgo.data.regionServiceOf
import elrilin.tripgo.data.regionWith
import elrilin.tripkit.JsonServer
import okhttp3.OkHttpClient
import org.joda.time.DateTime
import org.joda.time.Period
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rx.Observable

/**
 * The agenda's skedgoify mapping: the day's items go to the server, its track comes back as the
 * outbound agenda with the trips between the items, and the answer is kept for the day.
 */
@RunWith(RobolectricTestRunner::class)
class SkedgoifyAgendaRepositoryTest {
  private val server = JsonServer()
  private val context = RuntimeEnvironment.getApplication()
  /**
   * A null name makes SQLiteOpenHelper open an in-memory database, so each test starts with empty
   * response and trip tables.
   */
  private val helper = object : SQLiteOpenHelper(context, null, null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
      SkedgoifyResponsesTable.createTable(db)
      SkedgoifyTripsTable.createTable(db)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
  }
  private val day = DateTime(2020, 3, 2, 0, 0)
  private val home = AgendaItem.HomeItem(Home("home"), DateTimeRange(day.withHourOfDay(6), day.withHourOfDay(8)))
  /**
   * Included, so it is sent. Lunch, built with false, is left out of the request.
   */
  private val meeting = event("meeting", 9, true)
  private val lunch = event("lunch", 12, false)
  private val work = AgendaItem.WorkItem(FavoriteWork("work"), DateTimeRange(day.withHourOfDay(14), day.withHourOfDay(17)))

  @After fun close() = server.close()

  @Test fun sendsTheIncludedItemsAndMapsTheTrackIntoTheAgendaOnceADay() {
    // The track holds home, one trip and the meeting, and leaves out work. The segment templates
    // and groups are copied from the shared routing.json fixture.
    server.answer("/skedgoify.json", """{"segmentTemplates": ${routing().get("segmentTemplates")}, "track": [
      {"class": "event", "id": "home"},
      {"class": "trip", "id": "t1", "groups": ${routing().get("groups")}},
      {"class": "event", "id": "meeting"}]}""")
    val trips = SkedgoifyTripsDatabase(helper)
    val repository = repository(trips)
    val agendaIn = Agenda.Inbound(listOf(home, meeting, lunch, work))

    val out = repository.loadAgenda(day, agendaIn, settings(), listOf("pt_pub"), listOf()).toBlocking().single()

    val body = JsonParser().parse(server.lastBody).asJsonObject
    // Each sent item is written as id|priority|start|end, with times in epoch seconds. Home, the
    // meeting and work carry priorities 0, 5 and 2; lunch is absent because it was not included.
    assertEquals(listOf("home|0|${seconds(6)}|${seconds(8)}", "meeting|5|${seconds(9)}|${seconds(10)}", "work|2|${seconds(14)}|${seconds(17)}"),
        body.getAsJsonArray("items").map { it.asJsonObject }.map { "${it["id"].asString}|${it["priority"].asInt}|${it["startTime"].asLong}|${it["endTime"].asLong}" })
    assertEquals("11", body.getAsJsonObject("config")["v"].asString)
    assertEquals("pt_pub", body.getAsJsonArray("modes")[0].asString)

    // The track, then the item the server could not fit, then the event left out of trips.
    assertEquals(listOf("home", "trip", "meeting", "work unfit", "lunch"), out.items.map(::describe))
    val group = (out.items[1] as AgendaItem2.AgendaTrip).group
    // The group of the mapped trip is no longer reported as new by the trips database the
    // repository wrote to.
    assertEquals(false, trips.isNewTripGroup(group).toBlocking().value())

    // With the answer cleared, the second load still has to match the first, which shows the first
    // response was kept for the day.
    server.answer("/skedgoify.json", null)
    val again = repository.loadAgenda(day, agendaIn, settings(), listOf("pt_pub"), listOf()).toBlocking().single()
    assertEquals(out.items.map(::describe), again.items.map(::describe))
  }

  /**
   * Reduces an item to a tag: trips lose their details, and input items keep their id plus a
   * marker when the server could not fit them.
   */
  private fun describe(item: AgendaItem2) = when (item) {
    is AgendaItem2.AgendaTrip -> "trip"
    is AgendaItem2.InputItem -> item.value.id + if (item.isUnfit) " unfit" else ""
  }

  private fun repository(trips: SkedgoifyTripsDatabase): SkedgoifyAgendaRepository {
    val gson = Gsons.createForLowercaseEnum()
    // A second Gson, with location and lowercase-enum adapters, is used for RouteDatabase. The
    // lowercase-enum Gson above serves the API, parser and cache.
    val routeGson = GsonBuilder()
        .registerTypeAdapterFactory(LocationTypeAdapterFactory())
        .registerTypeAdapterFactory(LowercaseEnumTypeAdapterFactory())
        .create()
    // The home region is looked up through regionServiceOf, whose only region lists the
    // JsonServer, so requests reach the local server. Only observeHome gives a value; the other
    // streams never emit.
    val homeUrl = GetHomeRegionUrl(regionServiceOf(regionWith(server.url())), object : HomeRepository {
      override fun observeHome() = Observable.just(Home("home", null, GeoPoint(-33.87, 151.2)))
      override fun observeHomeOptional() = Observable.never<Optional<Home>>().toSingle()
      override fun observeSavedHome() = Observable.never<Home>()
      override fun observeHomeRefresh() = Observable.never<Unit>()
    })
    return SkedgoifyAgendaRepository(AgendaModule().provideSkedgoifyApi(gson, OkHttpClient()),
        AgendaResponseParser(context.resources, gson), SkedgoifyResponseDiskCache(gson, helper), homeUrl,
        RouteDatabase(RouteDatabaseHelper(context, null), routeGson), trips)
  }

  /**
   * A one-hour calendar event starting at the given hour, placed at a fixed point; included
   * decides whether it is sent.
   */
  private fun event(id: String, hour: Int, included: Boolean) = AgendaItem.CalendarItem.CalendarEventItem(
      EventInstance(id, "cal", id, "Somewhere", null, day.withHourOfDay(hour), day.withHourOfDay(hour + 1)),
      GeoPoint(-33.87, 151.2), included)

  /**
   * Epoch seconds of that hour on the test day, for example 6 gives the millis of 06:00 divided by
   * 1000, matching the units in the request body.
   */
  private fun seconds(hour: Int) = day.withHourOfDay(hour).millis / 1000

  private fun settings() = ConfigSettings(Period.minutes(120), WalkingSpeed.Medium, CyclingSpeed.Medium, false, false,
      WeightingSettings(TripPreference.Budget(), TripPreference.Environment(), TripPreference.Convenience(), TripPreference.Time()))

  /**
   * Reads the routing fixture from the test classpath; the !! throws at once if the resource is
   * absent.
   */
  private fun routing() = JsonParser().parse(javaClass.getResourceAsStream("/elrilin/tripkit/routing.json")!!.reader()).asJsonObject
}
