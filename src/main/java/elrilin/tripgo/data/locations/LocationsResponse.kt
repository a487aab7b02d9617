/*
 * Models the server's locations answer as groups keyed by cell. Each group carries only the kinds
 * of location its cell holds, and every list is nullable, so a group may carry any subset of them.
 */
package elrilin.tripgo.data.locations

import com.elrilin.android.common.model.ScheduledStop
import elrilin.tripgo.data.locations.bikepods.BikePodLocationEntity
import elrilin.tripgo.data.locations.carparks.CarParkLocation
import elrilin.tripgo.data.locations.carpods.CarPodLocation
import elrilin.tripgo.data.locations.onstreetparking.OnStreetParkingLocation

/**
 * The server's answer to a locations request: one group for each cell whose content changed.
 */
class LocationsResponse {
  /**
   * Stays null unless the answer sets it.
   */
  var groups: List<Group>? = null

  /**
   * A cell's locations. The key is the cell id and the hash code tells the server which version
   * the app already holds.
   */
  class Group(val hashCode: Long, val key: String) {
    var stops: MutableList<ScheduledStop>? = null
    var carParks: List<CarParkLocation>? = null
    var onStreetParking: List<OnStreetParkingLocation>? = null
    var bikePods: List<BikePodLocationEntity>? = null
    var carPods: List<CarPodLocation>? = null
  }
}
