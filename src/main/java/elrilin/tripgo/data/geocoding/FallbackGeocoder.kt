/*
 * Reverse geocodes through the first geocoder and, only when its observable errors, subscribes to
 * the second for the same coordinates, whose own error then passes through.
 */
package elrilin.tripgo.data.geocoding

import rx.Observable
import elrilin.tripkit.geocoding.ReverseGeocoder

class FallbackGeocoder(
    private val lhs: ReverseGeocoder,
    private val rhs: ReverseGeocoder
) : ReverseGeocoder {

    override fun reverseGeocode(latitude: Double,
                                longitude: Double): Observable<String> {
        return lhs.reverseGeocode(latitude, longitude)
            .onErrorResumeNext { rhs.reverseGeocode(latitude, longitude) }
    }
}
