/*
 * Loads one day's agenda by building a request body from the inbound items, routing settings,
 * modes and private vehicles. It then serves a cached response for that day and body, or requests
 * one from the home-region server and caches it. The response text is parsed into track items and
 * mapped to the outbound agenda. The agenda's trip groups are saved to the route store and the
 * trips repository before the output is emitted, and all of this runs on the io scheduler.
 */
package elrilin.tripgo.data.agenda

import com.elrilin.android.common.agenda.AgendaNode
import com.elrilin.android.common.model.TripParser
import com.elrilin.routepersistence.RouteStore
import org.joda.time.DateTime
import rx.Observable
import rx.schedulers.Schedulers
import elrilin.tripgo.agenda.Agenda.Inbound
import elrilin.tripgo.agenda.Agenda.Outbound
import elrilin.tripgo.agenda.AgendaItem
import elrilin.tripgo.agenda.AgendaItem2
import elrilin.tripgo.agenda.AgendaRepository
import elrilin.tripgo.agenda.GetHomeRegionUrl
import elrilin.tripgo.agenda.SkedgoifyTripsRepository
import elrilin.tripgo.settings.ConfigSettings
import elrilin.tripgo.vehicle.PrivateVehicle

class SkedgoifyAgendaRepository(private val api: SkedgoifyApi,
                                private val parser: TripParser,
                                private val skedgoifyResponseDiskCache: SkedgoifyResponseDiskCache,
                                private val getAgendaServer: GetHomeRegionUrl,
                                private val routeStore: RouteStore,
                                private val skedgoifyTripsRepository: SkedgoifyTripsRepository) : AgendaRepository {

  /**
   * Builds the request from the filtered agenda items, the routing config, the modes and the
   * vehicles, each converted to its transfer form.
   */
  private fun buildBody(agendaIn: Inbound,
                        routingConfig: ConfigSettings,
                        modes: List<String>,
                        privateVehicles: List<PrivateVehicle>): SkedgoifyBody {
    // Non-event items and events included in trips are sent; unsupported and left-out events are dropped.
    val allDayItems = agendaIn.items
        .filterNot { it is AgendaItem.CalendarItem.UnsupportedItem } // Filter out UnsupportedItem
        .filterNot { it is AgendaItem.CalendarItem && !it.isIncludedInTrips } // Filter out events left out of trips
    return SkedgoifyBody.builder()
        .addAllItems(allDayItems.map { it.toSkedgoifyItem })
        .setConfig(routingConfig.toConfigDto())
        .setModes(modes)
        .addAllVehicles(privateVehicles.map { it.toVehicleDto() })
        .build()
  }

  /**
   * Only the track items of the parsed response are kept; other parsed content is dropped.
   */
  fun parseTrackItems(parser: TripParser, response: String): List<AgendaNode> {
    return parser.parse(response).trackItems
  }

  override fun loadAgenda(day: DateTime,
                           agendaIn: Inbound,
                           routingConfig: ConfigSettings,
                           modes: List<String>,
                           privateVehicles: List<PrivateVehicle>): Observable<Outbound> {
    // fromCallable defers building the body until subscription, so the work runs on the io
    // scheduler set at the end of the chain.
    return Observable.fromCallable {
      // The same body is the cache key and the request payload, so a cached reply always matches
      // what would be sent.
      buildBody(agendaIn, routingConfig, modes, privateVehicles)
    }.flatMap { body ->
      // Fall back to the server when nothing is cached for this request
      skedgoifyResponseDiskCache.loadResponses(day, body).switchIfEmpty(
          getAgendaServer.getRegionUrl()
              .map(SkedgoifyUrlMapper)
              .flatMap { server -> api.request(server, body) }
              .map(JsonToStringMapper)
              .flatMap { skedgoifyResponseDiskCache.saveResponse(day, body, it) }
      )
    }.map { parseTrackItems(parser, it) }
        .map(TripsToAgendaMapper(agendaIn))
        .concatMap { output ->
          val tripGroups = output.items.filterIsInstance<AgendaItem2.AgendaTrip>().map { it.group }
          // concatMap holds back each output until both saves finish and keeps outputs in upstream
          // order; the passthrough mapper then swaps the saved list for the output.
          routeStore.save(null, tripGroups)
              .flatMap { skedgoifyTripsRepository.saveTripGroups(it) }
              .flatMap(AgendaPassthroughMapper(output))
        }.subscribeOn(Schedulers.io())
  }
}
