/*
 * Retrofit call that fetches a segment's quick-booking offers from a full URL, parsed through
 * QuickBooking's adapter.
 */
package com.elrilin.android.tripkit.booking;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Url;
import rx.Observable;

public interface QuickBookingsApi {
  /**
   * The URL is the quick-bookings URL of a segment's booking.
   */
  @GET
  Observable<List<QuickBooking>> getQuickBookings(@Url String url);
}
