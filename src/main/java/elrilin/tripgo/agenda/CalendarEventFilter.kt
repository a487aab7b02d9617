/*
 * Streams a day's event instances from the repository, keeping only those whose calendarId passes
 * the checker's hasEvent.
 */
package elrilin.tripgo.agenda

import org.joda.time.DateTime
import rx.Observable
import elrilin.tripgo.calendar.CalendarEventChecker
import elrilin.tripgo.calendar.EventInstance
import elrilin.tripgo.calendar.EventInstanceRepository

open class CalendarEventFilter(private val eventInstanceRepository: EventInstanceRepository,
                               private val calendarPreferenceRepository: CalendarEventChecker) {

    /**
     * The check for each instance waits with toBlocking().first(), blocking the subscribing
     * thread; if hasEvent completes empty, first() raises an error.
     */
    open fun filterEventsForDay(day: DateTime): Observable<EventInstance> {
        return eventInstanceRepository.getEventInstances(day)
                .filter { calendarPreferenceRepository.hasEvent(it.calendarId).toBlocking().first() }
    }
}
