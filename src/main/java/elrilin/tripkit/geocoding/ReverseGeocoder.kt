/*
 * Returns the address for a latitude and longitude as an Observable of String.
 */
package elrilin.tripkit.geocoding

import rx.Observable

/**
 * Turns coordinates into an address.
 */
interface ReverseGeocoder {
  fun reverseGeocode(latitude: Double, longitude: Double): Observable<String>
}
