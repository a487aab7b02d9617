/*
 * Same lookup as the booking factory, registered for just the image type and its immutable form.
 */
package com.elrilin.android.common.model;

/**
 * Gson TypeAdapterFactory for {@link BookingConfirmationImage}.
 */
public final class GsonAdaptersBookingConfirmationImage extends GsonAdaptersBooking {
  public GsonAdaptersBookingConfirmationImage() {
    super(BookingConfirmationImage.class, ImmutableBookingConfirmationImage.class);
  }
}
