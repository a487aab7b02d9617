/*
 * Bundles an event with its calendar, its optional location and a flag saying whether the event is
 * included in trips.
 */
package elrilin.tripgo.eventdetails

import elrilin.tripgo.calendar.Calendar
import elrilin.tripgo.calendar.Event
import elrilin.tripgo.calendar.EventLocation

data class EventDetails(
    val event: Event,
    val eventLocation: EventLocation?,
    val calendar: Calendar,
    val isIncluded: Boolean
)
