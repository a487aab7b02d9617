/*
 * Holds a route's id, name, number, mode info and numeric type, filled through Builder and read
 * through the Route getters; the constructor takes every value from the builder in one step.
 */
package com.elrilin.android.tripkit.alerts;

import elrilin.tripkit.routing.ModeInfo;

/**
 * The Route that GsonAdaptersRoute builds.
 */
public final class ImmutableRoute implements Route {
  private final String id;
  private final String name;
  private final String number;
  /**
   * This ModeInfo is the imported routing type, which the single-type import puts ahead of this
   * package's own ModeInfo.
   */
  private final ModeInfo modeInfo;
  private final int type;

  private ImmutableRoute(Builder builder) {
    this.id = builder.id;
    this.name = builder.name;
    this.number = builder.number;
    this.modeInfo = builder.modeInfo;
    this.type = builder.type;
  }

  @Override
  public String getId() {
    return id;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public String getNumber() {
    return number;
  }

  @Override
  public ModeInfo getModeInfo() {
    return modeInfo;
  }

  @Override
  public int getType() {
    return type;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private String id;
    private String name;
    private String number;
    private ModeInfo modeInfo;
    /**
     * Left at 0 when type(int) is never called, while the string and ModeInfo fields stay null.
     */
    private int type;

    private Builder() {
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder number(String number) {
      this.number = number;
      return this;
    }

    public Builder modeInfo(ModeInfo modeInfo) {
      this.modeInfo = modeInfo;
      return this;
    }

    public Builder type(int type) {
      this.type = type;
      return this;
    }

    /**
     * Each call builds a new route from the values set so far.
     */
    public ImmutableRoute build() {
      return new ImmutableRoute(this);
    }
  }
}
