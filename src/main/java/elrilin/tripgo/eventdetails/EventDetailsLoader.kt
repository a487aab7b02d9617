/*
 * Builds a live EventDetails stream for one event id from three sources: the event paired with its
 * calendar, the event's location, and the trip-inclusion flag. combineLatest joins them, so
 * nothing is emitted until each source has emitted once; after that, any source that emits
 * produces a new EventDetails.
 */
package elrilin.tripgo.eventdetails

import rx.Observable
import rx.schedulers.Schedulers
import elrilin.tripgo.calendar.Calendar
import elrilin.tripgo.calendar.CalendarRepository
import elrilin.tripgo.calendar.Event
import elrilin.tripgo.calendar.EventLocation
import elrilin.tripgo.calendar.EventLocationRepository
import elrilin.tripgo.calendar.EventRepository
import elrilin.tripgo.eventinclusion.EventIncludedChecker

open class EventDetailsLoader(
    private val eventRepository: EventRepository,
    private val eventLocationRepository: EventLocationRepository,
    private val calendarRepository: CalendarRepository,
    private val isEventIncludedInTrips: EventIncludedChecker
) {
    open fun load(eventId: String): Observable<EventDetails> {
        // Subscription runs on the IO scheduler, and emissions are buffered when the subscriber is
        // slower than the sources.
        return Observable.combineLatest(
            loadEventWithCalendar(eventId),
            loadEventLocation(eventId),
            isEventIncludedInTrips.isEventIncluded(eventId),
            { event, eventLocation, isIncluded ->
                EventDetails(
                    event.first,
                    eventLocation,
                    event.second,
                    isIncluded
                )
            }
        ).subscribeOn(Schedulers.io())
            .onBackpressureBuffer()
    }

    // Reloads the location whenever the location of this event changes.
    private fun loadEventLocation(eventId: String): Observable<EventLocation?> {
        // The leading null lets combineLatest emit before the location arrives, with a null
        // eventLocation.
        return eventLocationRepository.getLocation(eventId)
            .startWith(null as EventLocation?)
            .repeatWhen { notifications ->
                notifications.switchMap { _ ->
                    eventLocationRepository.eventIds
                }.filter { id ->
                    id == eventId
                }
            }
    }

    /**
     * Takes the first event-calendar pair whose calendar id equals the event's calendarId. first
     * then completes, so later updates are not seen, and it errors if no calendar matches.
     */
    private fun loadEventWithCalendar(eventId: String): Observable<Pair<Event, Calendar>> =
        eventRepository.getEvent(eventId)
            .flatMap { event ->
                calendarRepository.calendars
                    .map { calendar ->
                        Pair(event, calendar)
                    }
            }
            .first { it.second.id == it.first.calendarId }
}
