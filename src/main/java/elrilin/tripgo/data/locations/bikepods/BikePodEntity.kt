/*
 * Holds a bike pod's live state. operator is lateinit, so reading it before assignment throws;
 * every other field may stay null.
 */
package elrilin.tripgo.data.locations.bikepods

/**
 * A bike pod's state and operator; a null count or flag means the source gave none.
 */
class BikePodEntity {
  var inService: Boolean? = null
  var totalSpaces: Int? = null
  var availableBikes: Int? = null
  /**
   * Seconds since the epoch.
   */
  var lastUpdate: Long? = null
  var deepLink: String? = null
  lateinit var operator: Operator
  var dataSource: DataSourceAttribution? = null
  var modeInfo: ModeInfoEntity? = null
}
