/*
 * Reports whether a geocoder is available, as a plain boolean.
 */
package elrilin.tripgo.settings

interface GeocoderPresence {
    fun isPresent(): Boolean
}
