package elrilin.tripgo.calendar

/**
 * location is nullable, so an event need not have one.
 */
data class Event(
    /** The identifier of the event */
    val eventId: String,
    /** The identifier of calendar this event belongs to */
    val calendarId: String,
    /** The title of the event */
    val title: String,
    /** The location of the event */
    val location: String?
)
