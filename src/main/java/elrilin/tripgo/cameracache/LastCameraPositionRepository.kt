package elrilin.tripgo.cameracache

interface LastCameraPositionRepository {

    fun saveLastCameraPosition(mapCameraPosition: MapCameraPosition): rx.f_2<MapCameraPosition>

    fun observeLastCameraPosition(): rx.f_2<MapCameraPosition>

    fun hasLastCameraPosition(): Boolean

    /**
     * Its result is paired with the caching time to build the cached position.
     */
    fun getLastCameraPosition(): rx.f_2<MapCameraPosition>
}
