/*
 * Reuses the booking factory's lookup with a single pair, so only the action types are answered.
 */
package com.elrilin.android.common.model;

/**
 * Gson TypeAdapterFactory for {@link BookingConfirmationAction}.
 */
public final class GsonAdaptersBookingConfirmationAction extends GsonAdaptersBooking {
  public GsonAdaptersBookingConfirmationAction() {
    super(BookingConfirmationAction.class, ImmutableBookingConfirmationAction.class);
  }
}
