/*
 * Retrofit call that GETs the given URL with lat and lng query parameters and emits the parsed
 * LocationInfo through an rx Observable.
 */
package com.elrilin.android.tripkit;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface LocationInfoApi {

    @GET
    rx.Observable<LocationInfo> fetchLocationInfoAsync(@Url String baseUrl, @Query("lat") double lat, @Query("lng") double lng);

}
