/*
 * Abstract form of one booking entry; index and time default to 0, and the immutable subclass uses
 * those defaults when JSON omits them.
 */
package com.elrilin.android.tripkit.booking.mybookings;

import com.google.gson.annotations.JsonAdapter;
import com.elrilin.android.common.model.BookingConfirmation;

import java.util.List;

@JsonAdapter(GsonAdaptersMyBookingsConfirmationResponse.class)
public abstract class MyBookingsConfirmationResponse {
    public abstract BookingConfirmation getConfirmation();
    public int getIndex() { return 0; }
    public int getTime() { return 0; }
    public abstract List<String> getTrips();
    public abstract String getMode();
}
