/*
 * Abstract bookings page holding a list of entries and a count that defaults to 0.
 */
package com.elrilin.android.tripkit.booking.mybookings;

import com.google.gson.annotations.JsonAdapter;

import java.util.List;

@JsonAdapter(GsonAdaptersMyBookingsResponse.class)
public abstract class MyBookingsResponse {
    public abstract List<MyBookingsConfirmationResponse> getBookings();
    public int getCount() { return 0; }
}
