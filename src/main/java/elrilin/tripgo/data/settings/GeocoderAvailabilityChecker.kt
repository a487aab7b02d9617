/*
 * Reports whether the platform Geocoder has a usable backend on this device.
 */
package elrilin.tripgo.data.settings

import android.location.Geocoder
import elrilin.tripgo.settings.GeocoderPresence

class GeocoderAvailabilityChecker : GeocoderPresence {
    override fun isPresent() = Geocoder.isPresent()
}
