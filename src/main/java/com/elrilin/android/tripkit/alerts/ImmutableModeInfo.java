/*
 * Holds a mode's identifier, alt text and service color, set once through Builder and read through
 * the ModeInfo getters; instances come only from builder().build(), and the final fields never
 * change after construction.
 */
package com.elrilin.android.tripkit.alerts;

import elrilin.tripkit.routing.ServiceColor;

/**
 * The ModeInfo that GsonAdaptersModeInfo builds.
 */
public final class ImmutableModeInfo implements ModeInfo {
  private final String identifier;
  private final String alt;
  private final ServiceColor color;

  /**
   * Takes whatever the builder holds at this moment, so a field never set stays null; nothing is
   * checked.
   */
  private ImmutableModeInfo(Builder builder) {
    this.identifier = builder.identifier;
    this.alt = builder.alt;
    this.color = builder.color;
  }

  @Override
  public String getIdentifier() {
    return identifier;
  }

  @Override
  public String getAlt() {
    return alt;
  }

  @Override
  public ServiceColor getColor() {
    return color;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private String identifier;
    private String alt;
    private ServiceColor color;

    private Builder() {
    }

    public Builder identifier(String identifier) {
      this.identifier = identifier;
      return this;
    }

    public Builder alt(String alt) {
      this.alt = alt;
      return this;
    }

    public Builder color(ServiceColor color) {
      this.color = color;
      return this;
    }

    /**
     * Each call makes a new instance from the builder's current values.
     */
    public ImmutableModeInfo build() {
      return new ImmutableModeInfo(this);
    }
  }
}
