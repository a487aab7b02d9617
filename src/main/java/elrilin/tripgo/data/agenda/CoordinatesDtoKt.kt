/*
 * Converts a garage's coordinates into a LocationDto; the vehicle mapper uses it for the garage
 * location.
 */
package elrilin.tripgo.data.agenda

import elrilin.tripgo.vehicle.Garage

internal val Garage.toLocationDto
    get() = LocationDto.create(this.coordinates.latitude, this.coordinates.longitude)
