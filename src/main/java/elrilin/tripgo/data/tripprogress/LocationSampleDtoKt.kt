/*
 * Copies a LocationSample's timestamp, latitude, longitude, bearing and speed into a
 * LocationSampleDto through its builder.
 */
package elrilin.tripgo.data.tripprogress

import elrilin.tripgo.location.LocationSample

fun LocationSample.toLocationSampleDto(): LocationSampleDto =
  LocationSampleDto.LocationSampleDtoBuilder().apply {
    setTimestamp(timestamp)
    setLatitude(latitude)
    setLongitude(longitude)
    setBearing(bearing)
    setSpeed(speed)
  }.build()
