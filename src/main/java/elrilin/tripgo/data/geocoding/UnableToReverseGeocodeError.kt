/*
 * Unchecked error raised when a reverse-geocoding response has a non-Ok status.
 */
package elrilin.tripgo.data.geocoding

class UnableToReverseGeocodeError(message: String): RuntimeException(message)
