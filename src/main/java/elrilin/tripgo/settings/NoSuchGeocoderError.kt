package elrilin.tripgo.settings

/**
 * Represents an error when [Geocoder] is not present on the device.
 */
class NoSuchGeocoderError : RuntimeException()
