/*
 * Retrofit endpoint that fetches one parking location's info by identifier, emitted as an RxJava
 * Single.
 */
package elrilin.tripgo.data.locations.onstreetparking

import retrofit2.http.GET
import retrofit2.http.Query

import rx.Single

interface OnStreetParkingApi {
    @GET("locationInfo.json?app=beta") fun fetchLocationInfoAsync(@Query("identifier") identifier: String): Single<OnStreetParkingLocationDto>
}
