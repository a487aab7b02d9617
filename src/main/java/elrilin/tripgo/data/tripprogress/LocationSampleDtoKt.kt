package elrilin.tripgo.data.tripprogress

import elrilin.tripgo.location.LocationSample

/**
 * Copies timestamp, position, bearing and speed one-to-one, with no unit conversion.
 */
fun LocationSample.toLocationSampleDto(): LocationSampleDto =
  LocationSampleDto.Builder().apply {
    timestamp(timestamp)
    latitude(latitude)
    longitude(longitude)
    bearing(bearing)
    speed(speed)
  }.build()
