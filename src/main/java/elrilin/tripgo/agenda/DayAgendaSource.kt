package elrilin.tripgo.agenda

import org.joda.time.LocalDate
import rx.Observable

interface DayAgendaSource {

    /**
     * Yields only manual trip items for the given day.
     */
    fun loadAgenda(day: LocalDate): Observable<AgendaItem.ManualTripItem>

}
