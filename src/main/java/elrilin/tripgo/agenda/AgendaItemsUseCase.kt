/*
 * Builds one day's agenda as a stream. It fetches the day's input items, sorts them by start time
 * and then by end time, and wraps them as an inbound agenda. With two or more items, it also asks
 * the repository for a routed agenda using transport modes, manual trips and routing preferences.
 * The inbound agenda is emitted first.
 */
package elrilin.tripgo.agenda

import org.joda.time.DateTime
import rx.Observable
import elrilin.tripgo.agenda.Agenda.Inbound
import elrilin.tripgo.settings.PreferenceSource

class AgendaItemsUseCase(
    private val getAgendaInputItemsByDay: GetAgendaByDay,
    private val skedgoifyRepository: AgendaRepository,
    private val getRoutingConfig: PreferenceSource,
    private val getAgendaTransportModes: TransportModeIdsSource,
    private val getAgendaPrivateVehicles: ManualTripSource
) {

  fun loadAgendaForDay(day: DateTime): Observable<Agenda> {
    return getAgendaInputItemsByDay.getByDay(day)
        .toSortedList { lhs, rhs ->
          //sort inbound items
          val startComparison = lhs.startDateTime.compareTo(rhs.startDateTime)
          // Ties on start fall back to end. For example, two 9:00 items ending at 10:00 and 9:30
          // are ordered with the 9:30 one first.
          if (startComparison != 0) startComparison else lhs.endDateTime.compareTo(rhs.endDateTime)
        }
        .map { items -> Inbound(items) }
        .flatMap { agendaIn ->
          if (agendaIn.items.size < 2) {
            // With fewer than two items the repository is never called, and the sorted inbound
            // agenda is the only emission.
            Observable.just(agendaIn as Agenda)
          } else {
            val modes = getAgendaTransportModes.getTransportModeIds()
            // toList gathers every manual trip into one list, so this emits only after the manual
            // trip source completes.
            val vehicles = getAgendaPrivateVehicles.getManualTrips().toList()
            // combineLatest emits a new pair whenever either the modes or the trip list emits.
            // Each pair, and each later preference emission, starts another loadAgenda call, and
            // flatMap merges all of their results.
            Observable.combineLatest(modes, vehicles) { first, second ->  Pair(first, second)}
                .flatMap { (modeIds, privateVehicleTrips) ->
                  getRoutingConfig.observePreference()
                      .flatMap { routingConfig -> skedgoifyRepository.loadAgenda(day, agendaIn, routingConfig, modeIds, privateVehicleTrips) }
                }
            .cast(Agenda::class.java)
            .startWith(agendaIn) // Emit the inbound agenda first
          }
        }
  }
}
