/*
 * The three error kinds a trip status can carry.
 */
package elrilin.tripgo.trips

enum class TripStatusError {
    NoConnection,
    NoResults,
    StatusError
}
