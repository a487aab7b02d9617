/*
 * Retrofit interface whose single call issues GET booking with integer query parameters first, max
 * and bsb, and emits MyBookingsResponse through an RxJava Observable.
 */
package com.elrilin.android.tripkit.booking.mybookings;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface MyBookingsApi {
    @GET("booking")
    Observable<MyBookingsResponse> fetchMyBookingsAsync(@Query("first") int first,
                                                 @Query("max") int max,
                                                 @Query("bsb") int bsb);
}
