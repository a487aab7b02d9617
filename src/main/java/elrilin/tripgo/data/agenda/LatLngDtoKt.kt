/*
 * Converts a GeoPoint to a LocationDto with the same latitude and longitude; calendar-event items
 * use it.
 */
package elrilin.tripgo.data.agenda

import elrilin.tripgo.location.GeoPoint

internal val GeoPoint.toLocationDto
    get() = LocationDto.create(this.latitude, this.longitude)
