/*
 * Declares per-event location storage: reading a location, streaming known event identifiers, and
 * updating one.
 */
package elrilin.tripgo.calendar

import rx.Completable
import rx.Observable

interface EventLocationRepository {

    fun getLocation(eventId: String): Observable<EventLocation>

    val eventIds: Observable<String>

    fun updateLocation(eventId: String, eventLocation: EventLocation): Completable

}
