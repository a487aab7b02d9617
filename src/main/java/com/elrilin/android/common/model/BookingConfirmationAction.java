/*
 * Abstract action value; Gson maps it through GsonAdaptersBookingConfirmationAction onto
 * ImmutableBookingConfirmationAction, whose field names give the JSON keys for these accessors.
 */
package com.elrilin.android.common.model;

import com.google.gson.annotations.JsonAdapter;

/**
 * Something the user can do with a booking: open a page, call, show a QR code or cancel.
 */
@JsonAdapter(GsonAdaptersBookingConfirmationAction.class)
public abstract class BookingConfirmationAction {
    public abstract String internalURL();

    public abstract String externalURL();

    public abstract boolean isDestructive();

    public abstract String title();

    public abstract String type();
}
