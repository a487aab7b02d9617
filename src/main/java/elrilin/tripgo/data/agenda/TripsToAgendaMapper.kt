package elrilin.tripgo.data.agenda

import com.elrilin.android.common.agenda.AgendaNode
import rx.functions.Func1
import elrilin.tripgo.agenda.Agenda.AgendaIn
import elrilin.tripgo.agenda.Agenda.AgendaOut

/**
 * Keeps the request's agendaIn, so parsed track items are mapped against the items that produced
 * them.
 */
internal class TripsToAgendaMapper(val agendaIn: AgendaIn) : Func1<List<AgendaNode>, AgendaOut> {

    override fun call(tripItems: List<AgendaNode>): AgendaOut {
        return toAgendaOut(tripItems, agendaIn)
    }
}
