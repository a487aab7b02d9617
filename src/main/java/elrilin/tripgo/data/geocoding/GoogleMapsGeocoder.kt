/*
 * Implements forward and reverse geocoding against the web service through GeocodingApi, adding
 * the key read from resources to every request. Responses pass through the status mappers, which
 * turn non-Ok statuses into errors, and then become one address string or one latitude/longitude
 * pair.
 */
package elrilin.tripgo.data.geocoding

import android.content.Context
import com.elrilin.android.common.model.Region
import rx.Observable
import elrilin.tripgo.data.R
import elrilin.tripkit.geocoding.Geocoder2
import elrilin.tripkit.geocoding.ReverseGeocoder

class GoogleMapsGeocoder(
    private val context: Context,
    private val api: GeocodingApi,
    private val getRegionLatLngBoundsApiParam: RegionBoundsFormatter
): Geocoder2, ReverseGeocoder {

    private val apiKey = context.getString(R.string.google_maps_geocoding_api_key)

    override fun reverseGeocode(latitude: Double,
                                longitude: Double):
        Observable<String> {
        // Only the first result's address is emitted; an Ok response with an empty list fails in
        // FirstAddressMapper.
        return api.getAddress("$latitude,$longitude", apiKey)
            .flatMap(ReverseResponseMapper)
            .map(FirstAddressMapper)
    }

    override fun geocode(address: String,
                         region: Region?):
        Observable<Pair<Double, Double>> {
        // A null region sends no bounds; otherwise the region's polyline box is sent with the
        // query.
        val response =
            if (region == null) {
                api.getCoordinates(address, apiKey)
            } else {
                val bounds = getRegionLatLngBoundsApiParam.formatBounds(region)
                api.getCoordinates(address, bounds, apiKey)
            }

        return response
            .flatMap(GeocodeResponseMapper)
            .first()
            .map(ResultToLocationMapper)
            .map(LocationToCoordinatesMapper)
    }


}
