/*
 * Builds a VehicleDto from a private vehicle, using its type's value, id, name and garage
 * location.
 */
package elrilin.tripgo.data.agenda

import elrilin.tripgo.vehicle.PrivateVehicle

internal fun PrivateVehicle.toVehicleDto() = VehicleDto.VehicleDtoBuilder().let {
    it.setType(this.type.value)
    it.setUuid(this.id)
    it.setName(this.name)
    it.setGarage(this.garage.toLocationDto)
    it.build()
}
