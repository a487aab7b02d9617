/*
 * Abstract wrapper around one provider, mapped by Gson onto ImmutableBookingSource.
 */
package com.elrilin.android.common.model;

import com.google.gson.annotations.JsonAdapter;

/**
 * Where a ticket was bought.
 */
@JsonAdapter(GsonAdaptersBooking.class)
public abstract class BookingSource {
    public abstract BookingProvider provider();
}
