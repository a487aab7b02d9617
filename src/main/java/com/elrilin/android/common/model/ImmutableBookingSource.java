/*
 * Source value that wraps one BookingProvider reference, made by Gson through GsonAdaptersBooking
 * or by the Builder. build stores the provider as given, null included, without checks, and the
 * getter returns that same reference.
 */
package com.elrilin.android.common.model;

import com.google.gson.annotations.JsonAdapter;

/**
 * Immutable implementation of {@link BookingSource}.
 */
@JsonAdapter(GsonAdaptersBooking.class)
public final class ImmutableBookingSource extends BookingSource {
  private final BookingProvider provider;

  private ImmutableBookingSource(Builder builder) {
    this.provider = builder.provider;
  }

  @Override
  public BookingProvider provider() {
    return provider;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds instances of type {@link ImmutableBookingSource ImmutableBookingSource}.
   */
  public static final class Builder {
    private BookingProvider provider;

    private Builder() {
    }

    public final Builder provider(BookingProvider provider) {
      this.provider = provider;
      return this;
    }

    /**
     * An unset provider builds a source whose provider is null.
     */
    public ImmutableBookingSource build() {
      return new ImmutableBookingSource(this);
    }
  }
}
