/*
 * Maps three fixed mode strings to vehicle types; any other string throws IllegalStateException.
 */
package elrilin.tripgo.agenda.sources

import elrilin.tripgo.vehicle.VehicleType

internal fun String.toPrivateVehicleType() = when (this) {
    "cy_bic" -> VehicleType.Bicycle
    "me_car" -> VehicleType.Car
    "me_mot" -> VehicleType.Motorcycle
    else -> error("Unknown mode: $this")
}
