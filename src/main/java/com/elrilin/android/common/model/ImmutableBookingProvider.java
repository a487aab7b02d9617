/*
 * Provider value in final fields, built by Gson's reflective adapter through GsonAdaptersBooking
 * or by chaining the Builder's setters. build copies the six values into a new instance without
 * checks, so any of them may be null. The color is a ServiceColor reference, shared rather than
 * copied between builder and instance. remoteIcon and remoteDarkIcon are separate fields, and
 * nothing fills one from the other.
 */
package com.elrilin.android.common.model;

import com.google.gson.annotations.JsonAdapter;
import elrilin.tripkit.routing.ServiceColor;

/**
 * Immutable implementation of {@link BookingProvider}.
 */
@JsonAdapter(GsonAdaptersBooking.class)
public final class ImmutableBookingProvider extends BookingProvider {
  private final ServiceColor color;
  private final String name;
  private final String phone;
  private final String remoteDarkIcon;
  private final String remoteIcon;
  private final String website;

  /**
   * Takes a snapshot of the builder at build time, so building twice gives two independent
   * instances.
   */
  private ImmutableBookingProvider(Builder builder) {
    this.color = builder.color;
    this.name = builder.name;
    this.phone = builder.phone;
    this.remoteDarkIcon = builder.remoteDarkIcon;
    this.remoteIcon = builder.remoteIcon;
    this.website = builder.website;
  }

  @Override
  public ServiceColor color() {
    return color;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String phone() {
    return phone;
  }

  @Override
  public String remoteDarkIcon() {
    return remoteDarkIcon;
  }

  @Override
  public String remoteIcon() {
    return remoteIcon;
  }

  @Override
  public String website() {
    return website;
  }

  /**
   * Each call returns a fresh builder with every field null.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds instances of type {@link ImmutableBookingProvider ImmutableBookingProvider}.
   */
  public static final class Builder {
    private ServiceColor color;
    private String name;
    private String phone;
    private String remoteDarkIcon;
    private String remoteIcon;
    private String website;

    private Builder() {
    }

    public final Builder color(ServiceColor color) {
      this.color = color;
      return this;
    }

    public final Builder name(String name) {
      this.name = name;
      return this;
    }

    public final Builder phone(String phone) {
      this.phone = phone;
      return this;
    }

    /**
     * Setting one icon leaves the other unset; no fallback between them is applied here.
     */
    public final Builder remoteDarkIcon(String remoteDarkIcon) {
      this.remoteDarkIcon = remoteDarkIcon;
      return this;
    }

    public final Builder remoteIcon(String remoteIcon) {
      this.remoteIcon = remoteIcon;
      return this;
    }

    public final Builder website(String website) {
      this.website = website;
      return this;
    }

    /**
     * Never throws, since no field is required.
     */
    public ImmutableBookingProvider build() {
      return new ImmutableBookingProvider(this);
    }
  }
}
