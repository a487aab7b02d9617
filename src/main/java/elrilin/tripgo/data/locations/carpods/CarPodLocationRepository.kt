/*
 * Looks up one car pod by id in the database and converts it to the PlaceLocation that the map
 * uses. CarPodSaver uses the same conversion. The lookup runs on the io scheduler once subscribed.
 */
package elrilin.tripgo.data.locations.carpods

import rx.Single
import rx.schedulers.Schedulers
import elrilin.tripgo.data.locations.TripGoDatabase2
import elrilin.tripgo.locations.Operator
import elrilin.tripgo.locations.PlaceLocation
import elrilin.tripgo.locations.TimeWindow

open class CarPodLocationRepository(val tripGoDatabase2: TripGoDatabase2) {

  /**
   * Fails with NoSuchElementException when no pod has the id.
   */
  fun getLocation(id: String): Single<PlaceLocation> = Single.fromCallable {
    // A null DAO result becomes the error, so the Single never emits null. The conversion fills a
    // missing charging-space count and a missing update time with 0, and a missing in-service flag
    // with true.
    tripGoDatabase2.getCarPodDao().getCarPod(id)?.toPlaceLocation()
        ?: throw NoSuchElementException("No car pod $id")
  }.subscribeOn(Schedulers.io())
}

/**
 * The pod as the map and its details show it. Its availability travels in the time window:
 * available vehicles as startMinute, available spaces as startHour, total spaces as
 * durationMinutes and the update time as timestamp; a pod without both counts has none.
 * The deep link is the subtitle and the Android app URL the description.
 */
internal fun CarPodEntity.toPlaceLocation() = PlaceLocation(
    id, address, latitude, longitude, name, localIcon, remoteIcon, deepLink, appUrlAndroid,
    availableVehicles?.let { vehicles ->
      totalSpaces?.let { TimeWindow(availableChargingSpaces ?: 0, vehicles, it, lastUpdate ?: 0, inService ?: true) }
    },
    Operator(operatorName, phone, website), null)
