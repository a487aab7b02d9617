/*
 * Retrofit calls for booking: forms are fetched and posted at the full URLs that earlier answers
 * give, while sign-in providers are listed under auth/{region} on the base URL, with a null mode
 * left out of the query.
 */
package com.elrilin.android.tripkit.booking;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;
import rx.Observable;

public interface BookingApi {
  @GET
  Observable<BookingForm> getForm(@Url String url);

  /**
   * The filled-in InputForm goes as the JSON body, and the answer is the next form step.
   */
  @POST
  Observable<BookingForm> postForm(@Url String url, @Body InputForm input);

  /**
   * bsb is 1 while the developer setting asks for sandbox bookings.
   */
  @GET("auth/{region}")
  Observable<List<AuthProvider>> getAuthProviders(@Path("region") String region,
                                                  @Query("mode") String modeIdentifier,
                                                  @Query("bsb") int bsb);
}
