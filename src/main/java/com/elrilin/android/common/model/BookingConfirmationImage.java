/*
 * Abstract image value; Gson reads and writes it as ImmutableBookingConfirmationImage through its
 * own GsonAdaptersBookingConfirmationImage factory.
 */
package com.elrilin.android.common.model;

import com.google.gson.annotations.JsonAdapter;

/**
 * A titled picture in a booking confirmation, such as the provider or the vehicle.
 */
@JsonAdapter(GsonAdaptersBookingConfirmationImage.class)
public abstract class BookingConfirmationImage {
    public abstract String imageURL();

    public abstract String subtitle();

    public abstract String title();
}
