/*
 * Named private vehicle with an id, type and garage.
 */
package elrilin.tripgo.vehicle

data class PrivateVehicle(val id: String, val type: VehicleType, val name: String, val garage: Garage)
