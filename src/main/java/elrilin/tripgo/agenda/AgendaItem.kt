/*
 * Defines every kind of agenda entry as a sealed hierarchy, each with an id.
 */
package elrilin.tripgo.agenda

import java.util.UUID
import elrilin.tripgo.calendar.EventInstance
import elrilin.tripgo.location.GeoPoint
import elrilin.tripkit.routing.TripGroup

sealed class AgendaItem {
    /**
     * Computed on every read, so the base id differs each time it is read; all subclasses shown
     * replace it with a stable id.
     */
    open val id: String get() = UUID.randomUUID().toString()

    sealed class CalendarItem(
        open val eventInstance: EventInstance,
        open val isIncludedInTrips: Boolean
    ) : AgendaItem() {
        // Both calendar item kinds share their event's id, which is what AgendaChanges matches
        // against.
        override val id: String get() = eventInstance.eventId

        data class CalendarEventItem(
            override val eventInstance: EventInstance,
            val coordinates: GeoPoint,
            override val isIncludedInTrips: Boolean
        ) : CalendarItem(eventInstance, isIncludedInTrips)

        // Same as CalendarEventItem but without coordinates.
        data class UnsupportedItem(
            override val eventInstance: EventInstance,
            override val isIncludedInTrips: Boolean
        ) : CalendarItem(eventInstance, isIncludedInTrips)
    }

    data class ManualTripItem(val group: TripGroup) : AgendaItem() {
        /**
         * Taken from the trip group, so it stays stable across reads.
         */
        override val id: String get() = group.uuid()
    }

    data class HomeItem(
        val home: Home,
        val dateTimeRange: DateTimeRange
    ) : AgendaItem() {
        override val id: String get() = home.id
    }

    data class WorkItem(
        val work: FavoriteWork,
        val dateTimeRange: DateTimeRange
    ) : AgendaItem() {
        override val id: String get() = work.id
    }
}
