/*
 * Turns the stream of user locations into camera positions centred on each location, with zoom
 * fixed at 15 and zero tilt and bearing.
 */
package elrilin.tripgo.cameracache

import elrilin.tripgo.location.GeoPoint
import elrilin.tripgo.location.LocationRepository

open class UserLocationCameraPositionRepository(private val userGeoPointRepository: LocationRepository) {

    /**
     * A getter, so each read builds a new observable from observeLocation(); every emitted
     * GeoPoint maps to exactly one MapCameraPosition.
     */
    open val userCameraPosition: rx.Observable<MapCameraPosition>
        get() = userGeoPointRepository.observeLocation()
                .map(UserLocationToCameraPosition)

    private object UserLocationToCameraPosition : rx.functions.Func1<GeoPoint, MapCameraPosition> {

        override fun call(geoPoint: GeoPoint) = toCameraPosition(geoPoint)

        private fun toCameraPosition(geoPoint: GeoPoint): MapCameraPosition {
            return MapCameraPosition(geoPoint.latitude, geoPoint.longitude, DEFAULT_ZOOM, DEFAULT_TILT, DEFAULT_BEARING)
        }

        // The same for every mapped position, whatever the location.
        private val DEFAULT_ZOOM = 15F
        private val DEFAULT_TILT = 0F
        private val DEFAULT_BEARING = 0F
    }
}
