/*
 * Retrofit description of the JSON geocoding endpoint, each call emitting the parsed response.
 */
package elrilin.tripgo.data.geocoding

import retrofit2.http.GET
import retrofit2.http.Query
import rx.Observable

interface GeocodingApi {
    /**
     * bounds biases matches toward a box, given as text in the form RegionBoundsFormatter
     * produces.
     */
    @GET("json")
    fun getCoordinates(@Query("address") address : String,
                       @Query("bounds") bounds : String,
                       @Query("key") apiKey: String):
        Observable<GoogleGeocodingResponse>

    @GET("json")
    fun getCoordinates(@Query("address") address : String,
                       @Query("key") apiKey: String):
        Observable<GoogleGeocodingResponse>

    /**
     * latlng is sent as "lat,lng" with no space, as GoogleMapsGeocoder builds it.
     */
    @GET("json")
    fun getAddress(@Query("latlng") latlng : String,
                   @Query("key") apiKey: String):
        Observable<GoogleReverseGeocodingResponse>
}
