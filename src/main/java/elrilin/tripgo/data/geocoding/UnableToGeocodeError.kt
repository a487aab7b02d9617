/*
 * Unchecked error raised when a forward-geocoding response has a non-Ok status.
 */
package elrilin.tripgo.data.geocoding

class UnableToGeocodeError(message: String): RuntimeException(message)
