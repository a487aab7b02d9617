/*
 * Supplies the Geocoder-backed GeocoderPresence check as a new instance on each call.
 */
package elrilin.tripgo.data.settings

import elrilin.tripgo.settings.GeocoderPresence

class GeocoderAvailabilityProvider {
    fun provideGeocoderAvailability(): GeocoderPresence = GeocoderAvailabilityChecker()
}
