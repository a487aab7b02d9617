/*
 * Adds up the calorie cost of an outbound agenda's items into one CalorieCost on the computation
 * scheduler. Inbound agendas and empty item lists emit nothing, since reduce would otherwise fail
 * with no elements.
 */
package elrilin.tripgo.agenda

import rx.Observable
import rx.schedulers.Schedulers

open class AgendaValueSummarizer {

    open fun summarize(agenda: Agenda): Observable<CalorieCost> {
        return Observable.just(agenda)
                .ofType(Agenda.Outbound::class.java)
                .filter { it.items.isNotEmpty() }
                .flatMap { out ->
                    Observable.from(out.items)
                            .map { item -> item.getCost { it.caloriesCost } }
                            .reduce { previous, current -> previous + current }
                            .map(::CalorieCost)
                }
                .subscribeOn(Schedulers.computation())
    }

}
