package elrilin.tripgo.calendar

import org.joda.time.DateTime

/**
 * Carries the same fields as Event, plus description and start and end times as DateTime.
 */
data class EventInstance(
    /** The identifier of the event */
    val eventId: String,
    /** The identifier of calendar this event belongs to */
    val calendarId: String,
    /** The title of the event */
    val title: String,
    /** The location of the event */
    val location: String?,
    /** The description of the event */
    val description: String?,
    /** Start time of the event */
    val startDateTime: DateTime,
    /** End time of the event */
    val endDateTime: DateTime
)
