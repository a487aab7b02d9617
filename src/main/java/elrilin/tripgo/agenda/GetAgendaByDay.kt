/*
 * Merges four per-day sources into one stream of agenda items: home, work, events and manual
 * trips. All four are subscribed at once, and items arrive interleaved in whatever order the
 * sources emit them.
 */
package elrilin.tripgo.agenda

import org.joda.time.DateTime
import rx.Observable

class GetAgendaByDay(
    getAgendaHomeByDay: GetAgendaHomeByDay,
    getAgendaWorkByDay: GetWorkAgendaByDay,
    getAgendaEventsByDay: EventAgendaSource,
    manualTripsRepository: DayAgendaSource
) {
    private val homeAgenda: GetAgendaHomeByDay = getAgendaHomeByDay
    private val workAgenda: GetWorkAgendaByDay = getAgendaWorkByDay
    private val eventsAgenda: EventAgendaSource = getAgendaEventsByDay
    private val manualTrips: DayAgendaSource = manualTripsRepository

    fun getByDay(day: DateTime): Observable<AgendaItem> {
        // Observable.merge passes on the first error from any source, and that error ends the
        // combined stream.
        return Observable.merge(
            homeAgenda.getByDay(day),
            workAgenda.getByDay(day),
            eventsAgenda.loadEventsForDay(day).ignoreSecurityException(),
            manualTrips.loadAgenda(day)
        )
    }
}
