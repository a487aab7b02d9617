/*
 * Abstract view of a segment's booking. Gson reads it through GsonAdaptersBooking, which maps it
 * to ImmutableBooking, so the JSON keys come from that class's field names.
 */
package com.elrilin.android.common.model;

import com.google.gson.annotations.JsonAdapter;
import java.util.List;

/**
 * How a segment can be booked: its title, the quick-bookings endpoint, the apps that can book it and, once booked, the confirmation.
 */
@JsonAdapter(GsonAdaptersBooking.class)
public abstract class Booking {
    public abstract String getTitle();

    public abstract String getQuickBookingsUrl();

    public abstract BookingConfirmation getConfirmation();

    public abstract List<String> getExternalActions();
}
