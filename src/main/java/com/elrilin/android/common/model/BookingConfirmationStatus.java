/*
 * Abstract status value that Gson reads and writes as ImmutableBookingConfirmationStatus by way of
 * GsonAdaptersBooking.
 */
package com.elrilin.android.common.model;

import com.google.gson.annotations.JsonAdapter;

/**
 * The state of a booking as its provider reports it.
 */
@JsonAdapter(GsonAdaptersBooking.class)
public abstract class BookingConfirmationStatus {
    public abstract String subtitle();

    public abstract String title();

    public abstract String value();
}
