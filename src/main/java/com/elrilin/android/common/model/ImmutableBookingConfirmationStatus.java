/*
 * Status value with three strings in final fields, made either by Gson's reflective adapter
 * through GsonAdaptersBooking or by the Builder. Builder setters chain and overwrite, and build
 * copies the three strings without checks, so any of them may be null.
 */
package com.elrilin.android.common.model;

import com.google.gson.annotations.JsonAdapter;

/**
 * Immutable implementation of {@link BookingConfirmationStatus}.
 */
@JsonAdapter(GsonAdaptersBooking.class)
public final class ImmutableBookingConfirmationStatus extends BookingConfirmationStatus {
  private final String subtitle;
  private final String title;
  private final String value;

  /**
   * Copies at build time; later setter calls on the same builder do not change this instance.
   */
  private ImmutableBookingConfirmationStatus(Builder builder) {
    this.subtitle = builder.subtitle;
    this.title = builder.title;
    this.value = builder.value;
  }

  @Override
  public String subtitle() {
    return subtitle;
  }

  @Override
  public String title() {
    return title;
  }

  @Override
  public String value() {
    return value;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds instances of type {@link ImmutableBookingConfirmationStatus ImmutableBookingConfirmationStatus}.
   */
  public static final class Builder {
    private String subtitle;
    private String title;
    private String value;

    private Builder() {
    }

    public final Builder subtitle(String subtitle) {
      this.subtitle = subtitle;
      return this;
    }

    public final Builder title(String title) {
      this.title = title;
      return this;
    }

    public final Builder value(String value) {
      this.value = value;
      return this;
    }

    /**
     * Nothing is required, so an empty builder yields a status whose fields are all null.
     */
    public ImmutableBookingConfirmationStatus build() {
      return new ImmutableBookingConfirmationStatus(this);
    }
  }
}
