/*
 * Receives a NoSuchGeocoderError to record when no geocoder exists.
 */
package elrilin.tripgo.settings

interface NoSuchGeocoderErrorLogger {
    fun log(error: NoSuchGeocoderError)
}
