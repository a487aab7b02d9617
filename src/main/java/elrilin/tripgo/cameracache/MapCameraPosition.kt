/*
 * Camera target, zoom, tilt and bearing; latitude and longitude just return lat and lng.
 */
package elrilin.tripgo.cameracache

data class MapCameraPosition(
        val lat: Double,
        val lng: Double,
        val zoom: Float,
        val tilt: Float,
        val bearing: Float
) {
    val latitude: Double
        get() = lat

    val longitude: Double
        get() = lng
}
