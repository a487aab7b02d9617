package com.ixtevik.android.tripplanner.parking;

import com.google.gson.annotations.JsonAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable implementation of {@link ParkingLot}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableParkingLot.builder()}.
 */
@SuppressWarnings({"all"})
@JsonAdapter(GsonAdaptersParkingLot.class)
public final class ImmutableParkingLot extends ParkingLot {
  private final String identifier;
  private final String name;
  private final int totalSpaces;
  private final int availableSpaces;
  private final long lastUpdate;
  private final double latitude;
  private final double longitude;
  private final int order;

  private ImmutableParkingLot(Builder builder) {
    this.identifier = builder.identifier;
    this.name = builder.name;
    this.totalSpaces = builder.totalSpaces;
    this.availableSpaces = builder.availableSpaces;
    this.lastUpdate = builder.lastUpdate;
    this.latitude = builder.latitude;
    this.longitude = builder.longitude;
    // order falls back to ParkingLot.order() only when the builder never set it. An explicitly set
    // value, even 0, is kept.
    this.order = builder.orderSet()
        ? builder.order
        : super.order();
  }

  /**
   * @return The value of the {@code identifier} attribute
   */
  @Override
  public String identifier() {
    return identifier;
  }

  /**
   * @return The value of the {@code name} attribute
   */
  @Override
  public String name() {
    return name;
  }

  /**
   * @return The value of the {@code totalSpaces} attribute
   */
  @Override
  public int totalSpaces() {
    return totalSpaces;
  }

  /**
   * @return The value of the {@code availableSpaces} attribute
   */
  @Override
  public int availableSpaces() {
    return availableSpaces;
  }

  /**
   * @return The value of the {@code lastUpdate} attribute
   */
  @Override
  public long lastUpdate() {
    return lastUpdate;
  }

  /**
   * @return The value of the {@code latitude} attribute
   */
  @Override
  public double latitude() {
    return latitude;
  }

  /**
   * @return The value of the {@code longitude} attribute
   */
  @Override
  public double longitude() {
    return longitude;
  }

  /**
   * @return The value of the {@code order} attribute
   */
  @Override
  public int order() {
    return order;
  }

  /**
   * This instance is equal to all instances of {@code ImmutableParkingLot} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableParkingLot
        && sameAs((ImmutableParkingLot) another);
  }

  private boolean sameAs(ImmutableParkingLot another) {
    // identifier and name cannot be null because the builder rejects null, so equals can call them
    // directly.
    return identifier.equals(another.identifier)
        && name.equals(another.name)
        && totalSpaces == another.totalSpaces
        && availableSpaces == another.availableSpaces
        && lastUpdate == another.lastUpdate
        && Double.doubleToLongBits(latitude) == Double.doubleToLongBits(another.latitude)
        && Double.doubleToLongBits(longitude) == Double.doubleToLongBits(another.longitude)
        && order == another.order;
  }

  /**
   * Computes a hash code from attributes: {@code identifier}, {@code name}, {@code totalSpaces}, {@code availableSpaces}, {@code lastUpdate}, {@code latitude}, {@code longitude}, {@code order}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step computes h*33 + field, since h + (h << 5) is 33h. Overflow wraps silently. For
    // example, a first field hashing to 1 gives 5381*33 + 1 = 177574.
    int h = 5381;
    h += (h << 5) + identifier.hashCode();
    h += (h << 5) + name.hashCode();
    h += (h << 5) + totalSpaces;
    h += (h << 5) + availableSpaces;
    // Folds the 64-bit lastUpdate into an int the same way Long.hashCode does.
    h += (h << 5) + (int) (lastUpdate ^ (lastUpdate >>> 32));
    h += (h << 5) + Double.valueOf(latitude).hashCode();
    h += (h << 5) + Double.valueOf(longitude).hashCode();
    h += (h << 5) + order;
    return h;
  }

  /**
   * Prints the immutable value {@code ParkingLot} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "ParkingLot{"
        + "identifier=" + identifier
        + ", name=" + name
        + ", totalSpaces=" + totalSpaces
        + ", availableSpaces=" + availableSpaces
        + ", lastUpdate=" + lastUpdate
        + ", latitude=" + latitude
        + ", longitude=" + longitude
        + ", order=" + order
        + "}";
  }

  /**
   * Creates a builder for {@link ParkingLot ParkingLot}.
   * <pre>
   * ImmutableParkingLot.builder()
   *    .identifier(String) // required {@link ParkingLot#identifier() identifier}
   *    .name(String) // required {@link ParkingLot#name() name}
   *    .totalSpaces(int) // required {@link ParkingLot#totalSpaces() totalSpaces}
   *    .availableSpaces(int) // required {@link ParkingLot#availableSpaces() availableSpaces}
   *    .lastUpdate(long) // required {@link ParkingLot#lastUpdate() lastUpdate}
   *    .latitude(double) // required {@link ParkingLot#latitude() latitude}
   *    .longitude(double) // required {@link ParkingLot#longitude() longitude}
   *    .order(int) // optional {@link ParkingLot#order() order}
   *    .build();
   * </pre>
   * @return A new ParkingLot builder
   */
  public static ImmutableParkingLot.Builder builder() {
    return new ImmutableParkingLot.Builder();
  }

  /**
   * Builds instances of type {@link ParkingLot ParkingLot}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   */
  public static final class Builder {
    /**
     * Each required attribute owns one bit. initBits starts at 0x7f with all seven set, and each
     * setter clears its bit; build succeeds only at 0. After setting identifier and name only,
     * initBits is 0x7c, and five attributes are reported missing.
     */
    private static final long INIT_BIT_IDENTIFIER = 0x1L;
    private static final long INIT_BIT_NAME = 0x2L;
    private static final long INIT_BIT_TOTAL_SPACES = 0x4L;
    private static final long INIT_BIT_AVAILABLE_SPACES = 0x8L;
    private static final long INIT_BIT_LAST_UPDATE = 0x10L;
    private static final long INIT_BIT_LATITUDE = 0x20L;
    private static final long INIT_BIT_LONGITUDE = 0x40L;
    /**
     * order is tracked in optBits, separate from initBits, so leaving it unset never blocks build.
     */
    private static final long OPT_BIT_ORDER = 0x1L;
    private long initBits = 0x7fL;
    private long optBits;

    private String identifier;
    private String name;
    private int totalSpaces;
    private int availableSpaces;
    private long lastUpdate;
    private double latitude;
    private double longitude;
    private int order;

    private Builder() {
    }

    /**
     * Initializes the value for the {@link ParkingLot#identifier() identifier} attribute.
     * @param identifier The value for identifier 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder identifier(String identifier) {
      // null is rejected at set time with a NullPointerException naming the attribute, not at
      // build.
      this.identifier = checkNotNull(identifier, "identifier");
      initBits &= ~INIT_BIT_IDENTIFIER;
      return this;
    }

    /**
     * Initializes the value for the {@link ParkingLot#name() name} attribute.
     * @param name The value for name 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder name(String name) {
      this.name = checkNotNull(name, "name");
      initBits &= ~INIT_BIT_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link ParkingLot#totalSpaces() totalSpaces} attribute.
     * @param totalSpaces The value for totalSpaces 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder totalSpaces(int totalSpaces) {
      // Setters may be called again: the latest value wins and the bit stays cleared.
      this.totalSpaces = totalSpaces;
      initBits &= ~INIT_BIT_TOTAL_SPACES;
      return this;
    }

    /**
     * Initializes the value for the {@link ParkingLot#availableSpaces() availableSpaces} attribute.
     * @param availableSpaces The value for availableSpaces 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder availableSpaces(int availableSpaces) {
      this.availableSpaces = availableSpaces;
      initBits &= ~INIT_BIT_AVAILABLE_SPACES;
      return this;
    }

    /**
     * Initializes the value for the {@link ParkingLot#lastUpdate() lastUpdate} attribute.
     * @param lastUpdate The value for lastUpdate 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder lastUpdate(long lastUpdate) {
      this.lastUpdate = lastUpdate;
      initBits &= ~INIT_BIT_LAST_UPDATE;
      return this;
    }

    /**
     * Initializes the value for the {@link ParkingLot#latitude() latitude} attribute.
     * @param latitude The value for latitude 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder latitude(double latitude) {
      this.latitude = latitude;
      initBits &= ~INIT_BIT_LATITUDE;
      return this;
    }

    /**
     * Initializes the value for the {@link ParkingLot#longitude() longitude} attribute.
     * @param longitude The value for longitude 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder longitude(double longitude) {
      this.longitude = longitude;
      initBits &= ~INIT_BIT_LONGITUDE;
      return this;
    }

    /**
     * Initializes the value for the {@link ParkingLot#order() order} attribute.
     * @param order The value for order 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder order(int order) {
      this.order = order;
      optBits |= OPT_BIT_ORDER;
      return this;
    }

    /**
     * Builds a new {@link ImmutableParkingLot ImmutableParkingLot}.
     * @return An immutable instance of ParkingLot
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableParkingLot build() {
      // The builder is not reset, so build can run repeatedly and each instance copies the current
      // values.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableParkingLot(this);
    }

    private boolean orderSet() {
      return (optBits & OPT_BIT_ORDER) != 0;
    }

    /**
     * Lists the missing attributes in declaration order, e.g. [totalSpaces, latitude].
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      if ((initBits & INIT_BIT_IDENTIFIER) != 0) attributes.add("identifier");
      if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
      if ((initBits & INIT_BIT_TOTAL_SPACES) != 0) attributes.add("totalSpaces");
      if ((initBits & INIT_BIT_AVAILABLE_SPACES) != 0) attributes.add("availableSpaces");
      if ((initBits & INIT_BIT_LAST_UPDATE) != 0) attributes.add("lastUpdate");
      if ((initBits & INIT_BIT_LATITUDE) != 0) attributes.add("latitude");
      if ((initBits & INIT_BIT_LONGITUDE) != 0) attributes.add("longitude");
      return "Cannot build ParkingLot, some of required attributes are not set " + attributes;
    }
  }

  private static <T> T checkNotNull(T reference, String name) {
    if (reference == null) {
      throw new NullPointerException(name);
    }
    return reference;
  }
}
