/*
 * Abstract provider value mapped by GsonAdaptersBooking onto ImmutableBookingProvider; color is a
 * ServiceColor, read by whatever adapter that Gson has for it.
 */
package com.elrilin.android.common.model;

import com.google.gson.annotations.JsonAdapter;
import elrilin.tripkit.routing.ServiceColor;

/**
 * The company behind a booked ticket and how to reach it.
 */
@JsonAdapter(GsonAdaptersBooking.class)
public abstract class BookingProvider {
    public abstract ServiceColor color();

    public abstract String name();

    public abstract String phone();

    public abstract String remoteDarkIcon();

    public abstract String remoteIcon();

    public abstract String website();
}
