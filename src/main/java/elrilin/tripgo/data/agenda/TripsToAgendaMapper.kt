/*
 * Turns parsed track items into the outbound agenda with toAgendaOut, passing the inbound agenda
 * fixed at construction on every call.
 */
package elrilin.tripgo.data.agenda

import com.elrilin.android.common.agenda.AgendaNode
import rx.functions.Func1
import elrilin.tripgo.agenda.Agenda.Inbound
import elrilin.tripgo.agenda.Agenda.Outbound

internal class TripsToAgendaMapper(val agendaIn: Inbound) : Func1<List<AgendaNode>, Outbound> {

    override fun call(tripItems: List<AgendaNode>): Outbound {
        return tripItems.toAgendaOut(agendaIn)
    }
}
