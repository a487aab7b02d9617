/*
 * Persists the last map camera position and exposes it through two observable reads plus a
 * synchronous presence check.
 */
package elrilin.tripgo.cameracache

interface LastCameraPositionRepository {

    fun saveLastCameraPosition(mapCameraPosition: MapCameraPosition): rx.Observable<MapCameraPosition>

    fun observeLastCameraPosition(): rx.Observable<MapCameraPosition>

    fun hasLastCameraPosition(): Boolean

    fun getLastCameraPosition(): rx.Observable<MapCameraPosition>
}
