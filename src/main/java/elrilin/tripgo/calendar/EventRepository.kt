/*
 * Declares a lookup that streams the event for an identifier.
 */
package elrilin.tripgo.calendar

import rx.Observable

interface EventRepository {
    fun getEvent(eventId: String): Observable<Event>
}
