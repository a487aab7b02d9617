/*
 * Holds one stop's row. code, name, services, stopType and modeInfo are lateinit and throw if read
 * while unset. The JvmName gives Java callers isWheelchairAccessible in place of
 * getWheelchairAccessible.
 */
package elrilin.tripgo.data.stops

import elrilin.tripgo.data.locations.bikepods.ModeInfoEntity

/**
 * A row of the stopLocations table, keyed by code.
 */
class StopEntity {
  var address: String? = null
  lateinit var code: String
  lateinit var name: String
  var popularity: Int = 0
  lateinit var services: String
  /**
   * The name of the stop's StopType.
   */
  lateinit var stopType: String
  var timeZone: String? = null
  @get:JvmName("isWheelchairAccessible")
  var wheelchairAccessible: Boolean = false
  var lat: Double = 0.0
  var lng: Double = 0.0
  lateinit var modeInfo: ModeInfoEntity
}
