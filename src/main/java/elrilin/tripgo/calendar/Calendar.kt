package elrilin.tripgo.calendar

/**
 * Represents a calendar
 */
data class Calendar(
    /** The identifier of the calendar */
    val id: String,
    /** The name of the calendar */
    val name: String,
    /** The default color of the calendar */
    val color: Int
)
