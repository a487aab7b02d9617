/*
 * Booking confirmation held in final fields, filled either by Gson's reflective adapter through
 * GsonAdaptersBooking or by the Builder. build copies the builder's five references into a new
 * instance without checks, so any part may be null. The actions list is stored as given, not
 * copied, so later changes to that list show through the getter.
 */
package com.elrilin.android.common.model;

import com.google.gson.annotations.JsonAdapter;
import java.util.List;

/**
 * Immutable implementation of {@link BookingConfirmation}.
 */
@JsonAdapter(GsonAdaptersBooking.class)
public final class ImmutableBookingConfirmation extends BookingConfirmation {
  private final List<BookingConfirmationAction> actions;
  private final BookingConfirmationImage provider;
  private final BookingConfirmationPurchase purchase;
  private final BookingConfirmationStatus status;
  private final BookingConfirmationImage vehicle;

  /**
   * Reads the builder's fields at this moment, so one builder can build again after more setter
   * calls while earlier instances keep their values.
   */
  private ImmutableBookingConfirmation(Builder builder) {
    this.actions = builder.actions;
    this.provider = builder.provider;
    this.purchase = builder.purchase;
    this.status = builder.status;
    this.vehicle = builder.vehicle;
  }

  @Override
  public List<BookingConfirmationAction> actions() {
    return actions;
  }

  @Override
  public BookingConfirmationImage provider() {
    return provider;
  }

  @Override
  public BookingConfirmationPurchase purchase() {
    return purchase;
  }

  @Override
  public BookingConfirmationStatus status() {
    return status;
  }

  @Override
  public BookingConfirmationImage vehicle() {
    return vehicle;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds instances of type {@link ImmutableBookingConfirmation ImmutableBookingConfirmation}.
   */
  public static final class Builder {
    /**
     * Unset parts stay null in the built confirmation.
     */
    private List<BookingConfirmationAction> actions;
    private BookingConfirmationImage provider;
    private BookingConfirmationPurchase purchase;
    private BookingConfirmationStatus status;
    private BookingConfirmationImage vehicle;

    private Builder() {
    }

    /**
     * Setters return the builder so calls chain, and each call replaces the earlier value.
     */
    public final Builder actions(List<BookingConfirmationAction> actions) {
      this.actions = actions;
      return this;
    }

    public final Builder provider(BookingConfirmationImage provider) {
      this.provider = provider;
      return this;
    }

    public final Builder purchase(BookingConfirmationPurchase purchase) {
      this.purchase = purchase;
      return this;
    }

    public final Builder status(BookingConfirmationStatus status) {
      this.status = status;
      return this;
    }

    public final Builder vehicle(BookingConfirmationImage vehicle) {
      this.vehicle = vehicle;
      return this;
    }

    /**
     * Never fails, since no part is required.
     */
    public ImmutableBookingConfirmation build() {
      return new ImmutableBookingConfirmation(this);
    }
  }
}
