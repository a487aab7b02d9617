/*
 * Six trip sources; each value is the constant's name in lowercase.
 */
package elrilin.tripgo.analytics

/**
 * Where a trip was asked for; [value] is what analytics and the stored user info hold.
 */
enum class TripSource(val value: String) {
    Agenda("agenda"),
    Booking("booking"),
    External("external"),
    Favorite("favorite"),
    Manual("manual"),
    Unknown("unknown")
}
