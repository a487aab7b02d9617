/*
 * Pairs a pod's position with the pod. identifier and bikePod are lateinit, and lat and lng
 * default to zero.
 */
package elrilin.tripgo.data.locations.bikepods

/**
 * A row of the bikepods table: where the pod stands, the map cell it was loaded for, and the pod.
 */
class BikePodLocationEntity {
  lateinit var identifier: String
  var cellId: String? = null
  var lat: Double = 0.0
  var lng: Double = 0.0
  var address: String? = null
  var timezone: String? = null
  lateinit var bikePod: BikePodEntity
}
