/*
 * Converts each domain agenda item into the agenda DTO the data layer passes on. Home, work and
 * calendar-event items become event items through EventItemFactory, with times in seconds and a
 * priority taken from AgendaType, while manual trips become trip items built from their displayed
 * trip.
 */
package elrilin.tripgo.data.agenda

import elrilin.tripgo.agenda.AgendaItem
import elrilin.tripkit.routing.DateTimeConverter
import elrilin.tripkit.routing.TripTimes

/**
 * A property getter, so each read builds a new DTO. An UnsupportedItem throws
 * IllegalArgumentException naming its class instead of producing a value.
 */
internal val AgendaItem.toSkedgoifyItem: elrilin.tripgo.data.agenda.AgendaItem
    get() = when (this) {
        is AgendaItem.HomeItem -> EventItemFactory.createEventItem(
            this.home.id,
            DateTimeConverter.toSeconds(this.dateTimeRange.start),
            DateTimeConverter.toSeconds(this.dateTimeRange.end),
            this.home.location.toLocationDto,
            AgendaType.Home.value
        )
        is AgendaItem.WorkItem -> EventItemFactory.createEventItem(
            this.work.id,
            DateTimeConverter.toSeconds(this.dateTimeRange.start),
            DateTimeConverter.toSeconds(this.dateTimeRange.end),
            this.work.location.toLocationDto,
            AgendaType.WorkOrSchool.value
        )
        is AgendaItem.CalendarItem.CalendarEventItem -> EventItemFactory.createEventItem(
            this.eventInstance.eventId,
            DateTimeConverter.toSeconds(this.eventInstance.startDateTime),
            DateTimeConverter.toSeconds(this.eventInstance.endDateTime),
            this.coordinates.toLocationDto,
            AgendaType.CalendarEvent.value

        )
        is AgendaItem.CalendarItem.UnsupportedItem -> throw  IllegalArgumentException("${this::class.java.name} is not supported.")
        is AgendaItem.ManualTripItem -> {
            // Throws NullPointerException when the group has no display trip; otherwise this trip
            // supplies the modes, endpoints and times.
            val trip = this.group.displayTrip!!
            // The start and end locations come from the trip's own from and to coordinates, not
            // from a stored home or work location.
            TripItem.builder()
                    .setId(this.id)
                    .addAllModes(TripTimes.getModes(trip))
                    .setStartLocation(LocationDto.create(trip.from.lat, trip.from.lon))
                    .setEndLocation(LocationDto.create(trip.to.lat, trip.to.lon))
                    .setStartTime(DateTimeConverter.toSeconds(TripTimes.startDateTime(trip)))
                    .setEndTime(DateTimeConverter.toSeconds(TripTimes.endDateTime(trip)))
                    .build()
        }
    }
