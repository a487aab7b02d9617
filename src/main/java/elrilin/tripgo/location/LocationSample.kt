/*
 * Mutable location fix holding a timestamp, coordinates, and integer bearing and speed.
 */
package elrilin.tripgo.location

data class LocationSample (
        var timestamp: Long,
        var latitude: Double,
        var longitude: Double,
        var bearing: Int,
        var speed: Int)
