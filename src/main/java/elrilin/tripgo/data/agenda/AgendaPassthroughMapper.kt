/*
 * Ignores the incoming trip groups, even null, and emits only the agenda output given at
 * construction, so a save chain can end with that output.
 */
package elrilin.tripgo.data.agenda

import rx.Observable
import rx.functions.Func1
import elrilin.tripgo.agenda.Agenda.Outbound
import elrilin.tripkit.routing.TripGroup

internal class AgendaPassthroughMapper(val output: Outbound) : Func1<List<TripGroup>, Observable<Outbound>> {

    override fun call(tripGroups: List<TripGroup>?): Observable<Outbound> {
        return Observable.just(output)
    }
}
