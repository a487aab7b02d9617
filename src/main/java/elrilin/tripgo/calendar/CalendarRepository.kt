/*
 * Exposes calendars as a stream that emits each one separately.
 */
package elrilin.tripgo.calendar

import rx.Observable

interface CalendarRepository {
    val calendars: Observable<Calendar>
}
