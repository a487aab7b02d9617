/*
 * The result is an Observable rather than a direct value, and region defaults to null, so Kotlin
 * callers may omit it.
 */
package elrilin.tripkit.geocoding

import com.elrilin.android.common.model.Region
import rx.Observable

/**
 * Turns an address into coordinates, (latitude, longitude), preferring results in the region
 * when one is given.
 */
interface Geocoder2 {
  fun geocode(address: String, region: Region? = null): Observable<Pair<Double, Double>>
}
