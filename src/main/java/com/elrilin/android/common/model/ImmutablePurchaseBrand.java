/*
 * Brand value in final fields for name, remoteIcon and color, made by Gson's reflective adapter
 * through GsonAdaptersBooking or by the Builder. build copies the three values without checks, so
 * any of them may be null. The ServiceColor reference is shared between builder and instance.
 */
package com.elrilin.android.common.model;

import com.google.gson.annotations.JsonAdapter;
import elrilin.tripkit.routing.ServiceColor;

/**
 * Immutable implementation of {@link PurchaseBrand}.
 */
@JsonAdapter(GsonAdaptersBooking.class)
public final class ImmutablePurchaseBrand extends PurchaseBrand {
  private final String name;
  private final String remoteIcon;
  private final ServiceColor color;

  /**
   * Read once at build; later setter calls on the builder leave this instance unchanged.
   */
  private ImmutablePurchaseBrand(Builder builder) {
    this.name = builder.name;
    this.remoteIcon = builder.remoteIcon;
    this.color = builder.color;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String remoteIcon() {
    return remoteIcon;
  }

  @Override
  public ServiceColor color() {
    return color;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds instances of type {@link ImmutablePurchaseBrand ImmutablePurchaseBrand}.
   */
  public static final class Builder {
    private String name;
    private String remoteIcon;
    private ServiceColor color;

    private Builder() {
    }

    public final Builder name(String name) {
      this.name = name;
      return this;
    }

    public final Builder remoteIcon(String remoteIcon) {
      this.remoteIcon = remoteIcon;
      return this;
    }

    public final Builder color(ServiceColor color) {
      this.color = color;
      return this;
    }

    /**
     * Nothing is required here.
     */
    public ImmutablePurchaseBrand build() {
      return new ImmutablePurchaseBrand(this);
    }
  }
}
