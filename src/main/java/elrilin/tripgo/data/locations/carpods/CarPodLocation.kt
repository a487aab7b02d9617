/*
 * Mutable holder for a car-share pod's place, mode and pod status, with its vehicles nested
 * inside.
 */
package elrilin.tripgo.data.locations.carpods

import elrilin.tripgo.data.locations.bikepods.Operator
import elrilin.tripkit.routing.ModeInfo

/**
 * A car-share pod as a locations response group holds it.
 */
class CarPodLocation {
  /**
   * Reading any lateinit field before it is set throws UninitializedPropertyAccessException.
   */
  lateinit var id: String
  lateinit var name: String
  var address: String? = null
  /**
   * Stays 0.0 when never set, so an unset coordinate cannot be told from a real zero.
   */
  var lat: Double = 0.0
  var lng: Double = 0.0
  lateinit var modeInfo: ModeInfo
  lateinit var carPod: CarPod

  class CarPod {
    lateinit var operator: Operator
    var availableChargingSpaces: Int? = null
    var availableVehicles: Int? = null
    var inService: Boolean? = null
    var totalSpaces: Int? = null
    var lastUpdate: Long? = null
    var deepLink: String? = null
    var vehicles: List<Vehicle>? = null
  }

  class Vehicle {
    lateinit var name: String
    var fuelType: String? = null
    var licensePlate: String? = null
  }
}
