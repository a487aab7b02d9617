package com.elrilin.android.common.model;

import com.google.gson.annotations.JsonAdapter;
import java.util.List;

/**
 * What the server confirms about a booked segment: its state, ticket, provider, vehicle and the actions offered.
 */
@JsonAdapter(GsonAdaptersBooking.class)
public abstract class BookingConfirmation {
    public abstract List<BookingConfirmationAction> actions();

    public abstract BookingConfirmationImage provider();

    public abstract BookingConfirmationPurchase purchase();

    public abstract BookingConfirmationStatus status();

    public abstract BookingConfirmationImage vehicle();
}
