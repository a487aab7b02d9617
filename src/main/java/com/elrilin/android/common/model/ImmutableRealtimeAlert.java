/*
 * Realtime alert held in final fields and built only through the Builder, since the constructor is
 * private and takes one. GsonAdaptersRealtimeAlert fills the builder key by key when reading JSON
 * and reads the getters back when writing. build checks only that a title is set; every other
 * field may stay null, or zero for remoteHashCode.
 */
package com.elrilin.android.common.model;

/**
 * Immutable implementation of {@link RealtimeAlert}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableRealtimeAlert.builder()}.
 */
public final class ImmutableRealtimeAlert extends RealtimeAlert {
  private final String title;
  private final String text;
  private final String severity;
  /**
   * Zero when never set, as when the JSON lacks the key, and the getter cannot tell these two
   * cases apart.
   */
  private final long remoteHashCode;
  private final String stopCode;
  private final String serviceTripID;
  private final Location location;
  private final AlertAction alertAction;

  /**
   * Runs only after build has checked the title, so every instance has a non-null title.
   */
  private ImmutableRealtimeAlert(Builder builder) {
    this.title = builder.title;
    this.text = builder.text;
    this.severity = builder.severity;
    this.remoteHashCode = builder.remoteHashCode;
    this.stopCode = builder.stopCode;
    this.serviceTripID = builder.serviceTripID;
    this.location = builder.location;
    this.alertAction = builder.alertAction;
  }

  @Override
  public String title() {
    return title;
  }

  @Override
  public String text() {
    return text;
  }

  @Override
  public String severity() {
    return severity;
  }

  @Override
  public long remoteHashCode() {
    return remoteHashCode;
  }

  @Override
  public String stopCode() {
    return stopCode;
  }

  @Override
  public String serviceTripID() {
    return serviceTripID;
  }

  @Override
  public Location location() {
    return location;
  }

  @Override
  public AlertAction alertAction() {
    return alertAction;
  }

  /**
   * Creates a builder for {@link ImmutableRealtimeAlert ImmutableRealtimeAlert}.
   * @return A new ImmutableRealtimeAlert builder
   */
  public static Builder builder() {
    // Each builder starts with all fields unset, and builders are independent of one another.
    return new Builder();
  }

  /**
   * Builds instances of type {@link ImmutableRealtimeAlert ImmutableRealtimeAlert}.
   * The title is required; every other attribute may stay unset.
   */
  public static final class Builder {
    /**
     * Fields hold the latest setter value, and setters chain and may be called in any order.
     */
    private String title;
    private String text;
    private String severity;
    private long remoteHashCode;
    private String stopCode;
    private String serviceTripID;
    private Location location;
    private AlertAction alertAction;

    private Builder() {
    }

    /**
     * Passing null here leaves the builder unbuildable until a title is set again.
     */
    public final Builder title(String title) {
      this.title = title;
      return this;
    }

    public final Builder text(String text) {
      this.text = text;
      return this;
    }

    public final Builder severity(String severity) {
      this.severity = severity;
      return this;
    }

    public final Builder remoteHashCode(long remoteHashCode) {
      this.remoteHashCode = remoteHashCode;
      return this;
    }

    public final Builder stopCode(String stopCode) {
      this.stopCode = stopCode;
      return this;
    }

    public final Builder serviceTripID(String serviceTripID) {
      this.serviceTripID = serviceTripID;
      return this;
    }

    /**
     * Location and AlertAction are stored by reference, not copied.
     */
    public final Builder location(Location location) {
      this.location = location;
      return this;
    }

    public final Builder alertAction(AlertAction alertAction) {
      this.alertAction = alertAction;
      return this;
    }

    /**
     * @return An immutable instance of RealtimeAlert
     * @throws java.lang.IllegalStateException if the title is missing
     */
    public ImmutableRealtimeAlert build() {
      // Only a null title is refused; no other field is ever checked.
      if (title == null) {
        throw new IllegalStateException("Cannot build RealtimeAlert, some of required attributes are not set [title]");
      }
      return new ImmutableRealtimeAlert(this);
    }
  }
}
