/*
 * Retrofit service with a single call that sends a GET to the URL passed in and emits the parsed
 * SaveUrlResponse.
 */
package com.ixtevik.android.tripplanner.feedback;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface SaveUrlFetcher {

    @GET
    rx.Observable<SaveUrlResponse> fetchAsync(@Url String shareUrl);
}
