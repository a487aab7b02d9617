/*
 * Declares an asynchronous yes-or-no check for an event identifier.
 */
package elrilin.tripgo.calendar

import rx.Observable

interface CalendarEventChecker {
    fun hasEvent(eventId: String): Observable<Boolean>
}
