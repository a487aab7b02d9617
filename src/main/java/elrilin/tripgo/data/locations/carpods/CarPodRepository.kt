/*
 * Contract for reading car pods by a list of geohashes and a bounding box as a Flowable, looking
 * up single pods by id, and saving pods with their vehicles.
 */
package elrilin.tripgo.data.locations.carpods

interface CarPodRepository {

    fun fetchCarPodsInArea(
            hashes: List<String>,
            south: Double,
            west: Double,
            north: Double,
            east: Double): io.reactivex.Flowable<List<CarPodEntity>>

  fun getCarPod(id: String): CarPodEntity?

  fun saveCarPods(carPodLocations: List<CarPodEntity>, vehicles: List<CarPodVehicle>)

  fun getVehicles(carPodId: String): List<CarPodVehicle>
}
