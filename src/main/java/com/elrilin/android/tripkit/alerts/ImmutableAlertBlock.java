/*
 * Holds the values of an alert block in final fields, set once from a Builder.
 * GsonAdaptersAlertBlock fills the builder and calls build. Getters return the stored values
 * directly, arrays included. Builder setters chain and may be called in any order or skipped, and
 * a field that is never set stays null.
 */
package com.elrilin.android.tripkit.alerts;

import com.elrilin.android.common.model.RealtimeAlert;

/**
 * The AlertBlock that GsonAdaptersAlertBlock builds.
 */
public final class ImmutableAlertBlock implements AlertBlock {
  private final RealtimeAlert alert;
  private final String disruptionType;
  /**
   * The arrays are stored as passed, without copying, so the caller and every getter share the
   * same array; changing its elements later changes the block too.
   */
  private final String[] operators;
  private final Route[] routes;
  private final ModeInfo modeInfo;
  private final String[] stopCodes;
  private final String[] serviceTripIds;

  private ImmutableAlertBlock(Builder builder) {
    this.alert = builder.alert;
    this.disruptionType = builder.disruptionType;
    this.operators = builder.operators;
    this.routes = builder.routes;
    this.modeInfo = builder.modeInfo;
    this.stopCodes = builder.stopCodes;
    this.serviceTripIds = builder.serviceTripIds;
  }

  @Override
  public RealtimeAlert getAlert() {
    return alert;
  }

  @Override
  public String getDisruptionType() {
    return disruptionType;
  }

  @Override
  public String[] getOperators() {
    return operators;
  }

  @Override
  public Route[] getRoutes() {
    return routes;
  }

  @Override
  public ModeInfo getModeInfo() {
    return modeInfo;
  }

  @Override
  public String[] getStopCodes() {
    return stopCodes;
  }

  @Override
  public String[] getServiceTripIds() {
    return serviceTripIds;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private RealtimeAlert alert;
    private String disruptionType;
    private String[] operators;
    private Route[] routes;
    private ModeInfo modeInfo;
    private String[] stopCodes;
    private String[] serviceTripIds;

    private Builder() {
    }

    public Builder alert(RealtimeAlert alert) {
      this.alert = alert;
      return this;
    }

    public Builder disruptionType(String disruptionType) {
      this.disruptionType = disruptionType;
      return this;
    }

    /**
     * Varargs accept a list of strings or an existing array. An existing array is kept as that
     * same array, and a call with no arguments stores an empty array, not null.
     */
    public Builder operators(String... operators) {
      this.operators = operators;
      return this;
    }

    public Builder routes(Route... routes) {
      this.routes = routes;
      return this;
    }

    public Builder modeInfo(ModeInfo modeInfo) {
      this.modeInfo = modeInfo;
      return this;
    }

    public Builder stopCodes(String... stopCodes) {
      this.stopCodes = stopCodes;
      return this;
    }

    public Builder serviceTripIds(String... serviceTripIds) {
      this.serviceTripIds = serviceTripIds;
      return this;
    }

    /**
     * No field is checked; the block is built from whatever the builder holds.
     */
    public ImmutableAlertBlock build() {
      return new ImmutableAlertBlock(this);
    }
  }
}
