package com.elrilin.android.tripkit;

import com.elrilin.android.common.model.ScheduledStop;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable implementation of {@link LocationInfo}.
 */
@com.google.gson.annotations.JsonAdapter(GsonAdaptersLocationInfo.class)
  public final class ImmutableLocationInfo implements LocationInfo {
  /**
   * details, stop and carPark may be null. Only lat and lng are required by the builder.
   */
  private final LocationInfoDetails details;
  private final ScheduledStop stop;
  private final CarPark carPark;
  private final double lat;
  private final double lng;

  private ImmutableLocationInfo(LocationInfoDetails details, ScheduledStop stop, CarPark carPark, double lat, double lng) {
    this.details = details;
    this.stop = stop;
    this.carPark = carPark;
    this.lat = lat;
    this.lng = lng;
  }

  /**
   * @return The value of the details attribute
   */
  @Override
  public LocationInfoDetails getDetails() {
    return details;
  }

  /**
   * @return The value of the stop attribute
   */
  @Override
  public ScheduledStop getStop() {
    return stop;
  }

  /**
   * @return The value of the carPark attribute
   */
  @Override
  public CarPark getCarPark() {
    return carPark;
  }

  /**
   * @return The value of the lat attribute
   */
  @Override
  public double getLat() {
    return lat;
  }

  /**
   * @return The value of the lng attribute
   */
  @Override
  public double getLng() {
    return lng;
  }

  /**
   * This instance is equal to all instances of {@code ImmutableLocationInfo} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableLocationInfo
        && equalTo((ImmutableLocationInfo) another);
  }

  private boolean equalTo(ImmutableLocationInfo another) {
    // Nullable references go through nullSafeEquals, so two nulls count as equal. Doubles compare
    // by bit pattern: NaN equals NaN, but 0.0 differs from -0.0.
    return nullSafeEquals(details, another.details)
        && nullSafeEquals(stop, another.stop)
        && nullSafeEquals(carPark, another.carPark)
        && Double.doubleToLongBits(lat) == Double.doubleToLongBits(another.lat)
        && Double.doubleToLongBits(lng) == Double.doubleToLongBits(another.lng);
  }

  /**
   * Computes a hash code from attributes: {@code details}, {@code stop}, {@code carPark}, {@code lat}, {@code lng}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    // A null attribute adds 0 to the hash, following the same h = 33 * h + hash scheme.
    h += (h << 5) + nullableHashCode(details);
    h += (h << 5) + nullableHashCode(stop);
    h += (h << 5) + nullableHashCode(carPark);
    // Double.hashCode is derived from the same bits as doubleToLongBits, so instances that are
    // equal always hash equally.
    h += (h << 5) + Double.valueOf(lat).hashCode();
    h += (h << 5) + Double.valueOf(lng).hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code LocationInfo} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "LocationInfo{"
        + "details=" + details
        + ", stop=" + stop
        + ", carPark=" + carPark
        + ", lat=" + lat
        + ", lng=" + lng
        + "}";
  }

  /**
   * Creates a builder for {@link ImmutableLocationInfo ImmutableLocationInfo}.
   * <pre>
   * ImmutableLocationInfo.builder()
   *    .setDetails(@Nullable LocationInfoDetails) // optional {@link LocationInfo#getDetails() details}
   *    .setStop(@Nullable ScheduledStop) // optional {@link LocationInfo#getStop() stop}
   *    .setCarPark(@Nullable CarPark) // optional {@link LocationInfo#getCarPark() carPark}
   *    .setLat(double) // required {@link LocationInfo#getLat() lat}
   *    .setLng(double) // required {@link LocationInfo#getLng() lng}
   *    .build();
   * </pre>
   * @return A new ImmutableLocationInfo builder
   */
  public static LocationInfoBuilder builder() {
    return new LocationInfoBuilder();
  }

  /**
   * Builds instances of type {@link ImmutableLocationInfo ImmutableLocationInfo}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code LocationInfoBuilder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class LocationInfoBuilder {
    /**
     * Only lat and lng carry init bits. The starting value 0x3 means both are still missing.
     */
    private static final long INIT_BIT_LAT = 0x1L;
    private static final long INIT_BIT_LNG = 0x2L;
    private long initBits = 0x3L;

    private LocationInfoDetails details;
    private ScheduledStop stop;
    private CarPark carPark;
    private double lat;
    private double lng;

    private LocationInfoBuilder() {
    }

    /**
     * Initializes the value for the {@link LocationInfo#getDetails() details} attribute.
     * @param details The value for details (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final LocationInfoBuilder setDetails(LocationInfoDetails details) {
      // Null is accepted and stored as given, and no init bit is tracked for optional attributes.
      this.details = details;
      return this;
    }

    /**
     * Initializes the value for the {@link LocationInfo#getStop() stop} attribute.
     * @param stop The value for stop (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final LocationInfoBuilder setStop(ScheduledStop stop) {
      this.stop = stop;
      return this;
    }

    /**
     * Initializes the value for the {@link LocationInfo#getCarPark() carPark} attribute.
     * @param carPark The value for carPark (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final LocationInfoBuilder setCarPark(CarPark carPark) {
      this.carPark = carPark;
      return this;
    }

    /**
     * Initializes the value for the {@link LocationInfo#getLat() lat} attribute.
     * @param lat The value for lat 
     * @return {@code this} builder for use in a chained invocation
     */
    public final LocationInfoBuilder setLat(double lat) {
      // 0.0 is a legal coordinate, so the init bit, not the value, records that lat was set.
      this.lat = lat;
      initBits &= ~INIT_BIT_LAT;
      return this;
    }

    /**
     * Initializes the value for the {@link LocationInfo#getLng() lng} attribute.
     * @param lng The value for lng 
     * @return {@code this} builder for use in a chained invocation
     */
    public final LocationInfoBuilder setLng(double lng) {
      this.lng = lng;
      initBits &= ~INIT_BIT_LNG;
      return this;
    }

    /**
     * Builds a new {@link ImmutableLocationInfo ImmutableLocationInfo}.
     * @return An immutable instance of LocationInfo
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableLocationInfo build() {
      // Fails whenever lat or lng was never set, even if every optional attribute was given.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableLocationInfo(details, stop, carPark, lat, lng);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      if ((initBits & INIT_BIT_LAT) != 0) attributes.add("lat");
      if ((initBits & INIT_BIT_LNG) != 0) attributes.add("lng");
      return "Cannot build LocationInfo, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Returns 0 for null so that nullable attributes can be hashed.
   */
  private static int nullableHashCode(Object o) {
    return o != null ? o.hashCode() : 0;
  }

  private static boolean nullSafeEquals(Object a, Object b) {
    // True when both are null or are the same reference. Otherwise the result comes from
    // a.equals(b).
    return a == b || (a != null && a.equals(b));
  }
}
