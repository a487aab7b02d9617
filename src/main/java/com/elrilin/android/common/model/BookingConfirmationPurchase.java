/*
 * Abstract purchase value that Gson reads and writes as ImmutableBookingConfirmationPurchase. Its
 * nested brand and source pass through the same GsonAdaptersBooking factory, so one Gson call
 * handles the whole tree.
 */
package com.elrilin.android.common.model;

import com.google.gson.annotations.JsonAdapter;

/**
 * A bought ticket: its price, product and when it is valid (seconds).
 */
@JsonAdapter(GsonAdaptersBooking.class)
public abstract class BookingConfirmationPurchase {
    public abstract String currency();

    public abstract float price();

    public abstract String id();

    public abstract PurchaseBrand brand();

    public abstract String productName();

    public abstract String productType();

    public abstract BookingSource source();

    public abstract String timezone();

    public abstract boolean valid();

    public abstract long validFor();

    public abstract long validFrom();
}
