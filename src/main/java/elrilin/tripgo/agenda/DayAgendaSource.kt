/*
 * Contract for streaming the AgendaItem.ManualTripItem entries of a given day.
 */
package elrilin.tripgo.agenda

import org.joda.time.DateTime
import rx.Observable

interface DayAgendaSource {

    fun loadAgenda(day: DateTime): Observable<AgendaItem.ManualTripItem>

}
