/*
 * Gives every agenda item kind a common start and end time. It reads them from the item's own
 * range, its calendar event instance, or its manual trip's display trip.
 */
package elrilin.tripgo.agenda

import org.joda.time.DateTime
import elrilin.tripkit.routing.TripTimes

/**
 * Primary sort key in loadAgendaForDay; a manual trip whose displayTrip is null throws.
 */
val AgendaItem.startDateTime: DateTime
  get() = when (this) {
    is AgendaItem.HomeItem -> dateTimeRange.start
    is AgendaItem.WorkItem -> dateTimeRange.start
    is AgendaItem.CalendarItem.CalendarEventItem -> eventInstance.startDateTime
    is AgendaItem.CalendarItem.UnsupportedItem -> eventInstance.startDateTime
    is AgendaItem.ManualTripItem -> TripTimes.startDateTime(group.displayTrip!!)
  }

/**
 * Secondary sort key, ordering items that start at the same time.
 */
val AgendaItem.endDateTime: DateTime
  get() = when (this) {
    is AgendaItem.HomeItem -> dateTimeRange.end
    is AgendaItem.WorkItem -> dateTimeRange.end
    is AgendaItem.CalendarItem.CalendarEventItem -> eventInstance.endDateTime
    is AgendaItem.CalendarItem.UnsupportedItem -> eventInstance.endDateTime
    is AgendaItem.ManualTripItem -> TripTimes.endDateTime(group.displayTrip!!)
  }
