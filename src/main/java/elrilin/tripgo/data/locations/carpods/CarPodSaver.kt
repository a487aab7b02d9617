/*
 * Writes car pods with their vehicles through the car pod DAO. It also reads back the pods of an
 * area as PlaceLocations, using the same conversion as CarPodLocationRepository.
 */
package elrilin.tripgo.data.locations.carpods

import rx.Completable
import rx.Observable
import rx.schedulers.Schedulers
import elrilin.tripgo.data.locations.TripGoDatabase2
import elrilin.tripgo.location.GeoPoint
import elrilin.tripgo.locations.PlaceLocation

open class CarPodSaver(val tripGoDatabase2: TripGoDatabase2) {

  /**
   * Stores the pods of CarPodMapper with their vehicles, on the io scheduler once subscribed.
   */
  fun saveCarPods(carPods: List<Pair<CarPodEntity, List<CarPodVehicle>?>>): Completable = Completable
      .fromAction {
        // Pods and all of their vehicles go in one DAO call; a pod with a null vehicle list adds
        // none.
        tripGoDatabase2.getCarPodDao().saveCarPods(carPods.map { it.first }, carPods.flatMap { it.second.orEmpty() })
      }
      .subscribeOn(Schedulers.io())

  /**
   * Emits the pods stored now for the cells, strictly inside the box from min to max.
   */
  fun fetchCarPodsInArea(cellIds: List<String>, min: GeoPoint, max: GeoPoint): Observable<List<PlaceLocation>> =
      Observable.fromCallable {
        // Waits for the DAO's first list, so this emits one snapshot on the subscriber's
        // scheduler.
        tripGoDatabase2.getCarPodDao()
            .fetchCarPodsInArea(cellIds, min.latitude, min.longitude, max.latitude, max.longitude)
            .blockingFirst()
            .map { it.toPlaceLocation() }
      }
}
