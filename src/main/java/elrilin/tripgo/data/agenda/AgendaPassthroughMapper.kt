package elrilin.tripgo.data.agenda

import rx.Observable
import rx.functions.Func1
import elrilin.tripgo.agenda.Agenda.AgendaOut
import elrilin.tripkit.routing.TripGroup

/**
 * Ignores the saved trip groups, which may be null, and emits the output captured at construction.
 */
internal class AgendaPassthroughMapper(val output: AgendaOut) : Func1<List<TripGroup>, Observable<AgendaOut>> {

    override fun call(tripGroups: List<TripGroup>?): Observable<AgendaOut> {
        return Observable.just(output)
    }
}
