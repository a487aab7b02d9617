/*
 * Turns the server's agenda nodes plus the inbound agenda into an outbound agenda. Event and trip
 * nodes from the response are matched back to inbound items by id through a lookup map. Inbound
 * items are then appended by kind, so nothing from the inbound list is lost from the output.
 */
package elrilin.tripgo.data.agenda

import com.elrilin.android.common.agenda.AgendaNode
import com.elrilin.android.common.agenda.EventNode
import com.elrilin.android.common.agenda.TripNode
import elrilin.tripgo.agenda.Agenda
import elrilin.tripgo.agenda.AgendaItem
import elrilin.tripgo.agenda.AgendaItem2

/**
 * Output order: response nodes, then supported inbound items absent from the response (flagged
 * true), then unsupported items included in trips, then every calendar item left out of trips.
 */
fun List<AgendaNode>.toAgendaOut(agendaIn: Agenda.Inbound): Agenda.Outbound {
    // Lookup of supported inbound items by id. With duplicate ids, associate keeps the last one.
    val items = agendaIn.items
            .filterNot { it is AgendaItem.CalendarItem.UnsupportedItem }
            .associate {
                when (it) {
                    is AgendaItem.CalendarItem.CalendarEventItem,
                    is AgendaItem.HomeItem,
                    is AgendaItem.WorkItem,
                    is AgendaItem.ManualTripItem -> it.id to it
                    is AgendaItem.CalendarItem.UnsupportedItem -> throw UnsupportedOperationException("${it::class.java.name} is not supported.")
                }
            }

    // Event nodes without an id are dropped. Any id the response names that is missing from the
    // lookup makes !! throw.
    val agendaItems = filterNot { it is EventNode && it.id == null }
            .map {
                when (it) {
                    is EventNode -> {
                        AgendaItem2.InputItem(items[it.id]!!)

                    }
                    is TripNode -> {
                        // A trip node with groups becomes a trip built from its first group, and
                        // an empty list makes first() throw. Without groups it falls back to the
                        // inbound item of the same id.
                        val trips = it.groups
                        if (trips == null) {
                            AgendaItem2.InputItem(items[it.id]!!)
                        } else {
                            AgendaItem2.AgendaTrip(trips.first())
                        }
                    }
                    else -> throw UnsupportedOperationException("${it::class.java.name} is not supported.")
                }
            }
            .plus(agendaIn.items.filter { it !is AgendaItem.CalendarItem.UnsupportedItem }
                    .filterNot { it is AgendaItem.CalendarItem && !it.isIncludedInTrips }
                    .filterNot { item -> any { it.id == item.id } }
                    .map { AgendaItem2.InputItem(it, true) })
            .plus(agendaIn.items.filter { it is AgendaItem.CalendarItem.UnsupportedItem && it.isIncludedInTrips }.map { AgendaItem2.InputItem(it) })
            .plus(agendaIn.items.filter { it is AgendaItem.CalendarItem && !it.isIncludedInTrips }.map { AgendaItem2.InputItem(it) })

    return Agenda.Outbound(agendaItems)
}
