/*
 * Final-field booking with no builder and a private constructor that sets every field to null.
 * Gson's reflective adapter then writes the fields from the JSON keys that match their names. Keys
 * absent from the JSON leave their fields null, so every getter may return null.
 */
package com.elrilin.android.common.model;

import com.google.gson.annotations.JsonAdapter;
import java.util.List;

/**
 * Immutable implementation of {@link Booking}.
 */
@JsonAdapter(GsonAdaptersBooking.class)
public final class ImmutableBooking extends Booking {
  private final String title;
  private final String quickBookingsUrl;
  private final BookingConfirmation confirmation;
  private final List<String> externalActions;

  private ImmutableBooking() {
    this.title = null;
    this.quickBookingsUrl = null;
    this.confirmation = null;
    this.externalActions = null;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public String getQuickBookingsUrl() {
    return quickBookingsUrl;
  }

  @Override
  public BookingConfirmation getConfirmation() {
    return confirmation;
  }

  @Override
  public List<String> getExternalActions() {
    return externalActions;
  }
}
