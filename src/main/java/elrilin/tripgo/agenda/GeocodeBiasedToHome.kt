/*
 * Turns an address into coordinates, biasing the search toward the region that contains the user's
 * home when one exists.
 */
package elrilin.tripgo.agenda

import com.elrilin.android.tripkit.OutOfRegionsException
import com.elrilin.android.tripkit.RegionService
import result.Failure
import result.Success
import result.toTry
import rx.Observable
import elrilin.tripgo.location.GeoPoint
import elrilin.tripkit.geocoding.Geocoder2

/**
 * Geocodes with a bias to the region of the user's home.
 */
open class GeocodeBiasedToHome(
    private val geocodable: Geocoder2,
    private val homeRepository: HomeRepository,
    private val regionService: RegionService
) {

    /**
     * The home location is looked up in the region service; toTry, given a predicate matching
     * OutOfRegionsException, wraps the outcome as Success or Failure. A Success geocodes within
     * that region, a Failure geocodes without bias. first() keeps only the first result and emits
     * an error if none arrives. The pair's first value is latitude, the second longitude.
     */
    open fun geocode(address: String): Observable<GeoPoint> {
        return homeRepository.observeHome()
            .flatMap { home ->
                regionService.getRegionByLocation(home.location.latitude, home.location.longitude)
                    .toTry { it is OutOfRegionsException }
            }
            .flatMap {
                // Without a region for the home, geocode without any bias.
                when (it) {
                    is Success -> geocodable.geocode(address, it.value)
                    is Failure -> geocodable.geocode(address)
                }
            }
            .first()
            .map { GeoPoint(latitude = it.first, longitude = it.second) }
    }
}
