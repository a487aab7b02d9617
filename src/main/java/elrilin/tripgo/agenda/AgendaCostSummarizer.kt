/*
 * Adds up the money cost of an outbound agenda's items into one MoneyCost, emitted on the
 * computation scheduler. Inbound agendas and empty outbound lists complete without emitting; the
 * isNotEmpty filter keeps reduce from failing on no elements. For example, costs 2.5 and 4.0 give
 * MoneyCost(6.5, "$").
 */
package elrilin.tripgo.agenda

import rx.Observable
import rx.schedulers.Schedulers

open class AgendaCostSummarizer {

    open fun summarize(agenda: Agenda): Observable<MoneyCost> {
        return Observable.just(agenda)
                .ofType(Agenda.Outbound::class.java)
                .filter { it.items.isNotEmpty() }
                .flatMap { out ->
                    Observable.from(out.items)
                            .map { item -> item.getCost { it.moneyCost } }
                            .reduce { previous, current -> previous + current }
                            .map { value -> MoneyCost(value) }
                }
                .subscribeOn(Schedulers.computation())
    }

}
