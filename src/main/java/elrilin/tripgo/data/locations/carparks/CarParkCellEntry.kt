/*
 * Flat car park record stored per map cell; CarParkMapper sets every lateinit field, which would
 * throw if read while unset.
 */
package elrilin.tripgo.data.locations.carparks

class CarParkCellEntry {
  lateinit var id: String
  lateinit var cellId: String

  var latitude = 0.0
  var longitude = 0.0
  lateinit var name: String
  lateinit var localIconName: String
  var remoteIconName: String? = null
  var address: String? = null
  var modeId: String? = null

  lateinit var operator: CarParkAttribute
  var carParkId: String? = null
}
