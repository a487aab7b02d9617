/*
 * A Retrofit interface in which @Url makes the given full URL the request target in place of the
 * base URL, and @QueryMap adds each map entry as a query parameter.
 */
package com.elrilin.android.tripkit;

import java.util.Map;

import elrilin.tripkit.routing.RoutingResponse;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;
import rx.Observable;

/**
 * Fetches the trip behind a temporary trip URL.
 */
public interface TemporaryUrlApi {
    @GET
    Observable<RoutingResponse> requestTemporaryUrlAsync(@Url String url, @QueryMap Map<String, Object> params);
}
