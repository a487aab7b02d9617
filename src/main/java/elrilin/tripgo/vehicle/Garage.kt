/*
 * Location of a vehicle's garage, with an optional address.
 */
package elrilin.tripgo.vehicle

import elrilin.tripgo.location.GeoPoint

data class Garage(val coordinates: GeoPoint, val address: String?)
