package elrilin.tripgo.data.tripplanner;

import com.google.gson.annotations.JsonAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Value class that can only be created through Builder. type is never null; name, address and
 * dateTimeZone may be.
 */
@JsonAdapter(GsonAdaptersRoutingLocationDbEntity.class)
public final class ImmutableRoutingLocationDbEntity implements RoutingLocationDbEntity {
  private final String type;
  private final double lat;
  private final double lng;
  private final String name;
  private final String address;
  private final String dateTimeZone;

  private ImmutableRoutingLocationDbEntity(
      String type,
      double lat,
      double lng,
      String name,
      String address,
      String dateTimeZone) {
    this.type = type;
    this.lat = lat;
    this.lng = lng;
    this.name = name;
    this.address = address;
    this.dateTimeZone = dateTimeZone;
  }

  @Override
  public String getType() {
    return type;
  }

  @Override
  public double getLat() {
    return lat;
  }

  @Override
  public double getLng() {
    return lng;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public String getAddress() {
    return address;
  }

  @Override
  public String getDateTimeZone() {
    return dateTimeZone;
  }

  /**
   * This instance is equal to all instances of {@code ImmutableRoutingLocationDbEntity} that have
   * equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableRoutingLocationDbEntity
        && equalTo((ImmutableRoutingLocationDbEntity) another);
  }

  /**
   * Doubles compare by bit pattern, so NaN equals NaN while 0.0 and -0.0 differ, which keeps
   * equals consistent with hashCode. type needs no null check because the builder rejects null.
   */
  private boolean equalTo(ImmutableRoutingLocationDbEntity another) {
    return type.equals(another.type)
        && Double.doubleToLongBits(lat) == Double.doubleToLongBits(another.lat)
        && Double.doubleToLongBits(lng) == Double.doubleToLongBits(another.lng)
        && equalsNullable(name, another.name)
        && equalsNullable(address, another.address)
        && equalsNullable(dateTimeZone, another.dateTimeZone);
  }

  /**
   * Computes a hash code from attributes: {@code type}, {@code lat}, {@code lng}, {@code name}, {@code address}, {@code dateTimeZone}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step computes h = h * 33 + attribute hash, starting from 5381. For example, a first
    // step with a type hashing to 1 gives 5381 * 33 + 1 = 177574. Overflow wraps silently, which
    // does no harm to a hash.
    int h = 5381;
    h += (h << 5) + type.hashCode();
    h += (h << 5) + Double.valueOf(lat).hashCode();
    h += (h << 5) + Double.valueOf(lng).hashCode();
    h += (h << 5) + hashNullable(name);
    h += (h << 5) + hashNullable(address);
    h += (h << 5) + hashNullable(dateTimeZone);
    return h;
  }

  /**
   * Prints the immutable value {@code RoutingLocationDbEntity} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "RoutingLocationDbEntity{"
        + "type=" + type
        + ", lat=" + lat
        + ", lng=" + lng
        + ", name=" + name
        + ", address=" + address
        + ", dateTimeZone=" + dateTimeZone
        + "}";
  }

  /**
   * Creates a builder for {@link ImmutableRoutingLocationDbEntity ImmutableRoutingLocationDbEntity}.
   * @return A new ImmutableRoutingLocationDbEntity builder
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds instances of type {@link ImmutableRoutingLocationDbEntity ImmutableRoutingLocationDbEntity}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   */
  public static final class Builder {
    /**
     * Each required attribute owns one bit. initBits starts at 0x7 with all three bits set, and
     * each setter clears its own bit, so build() succeeds only once the value reaches 0.
     */
    private static final long INIT_BIT_TYPE = 0x1L;
    private static final long INIT_BIT_LAT = 0x2L;
    private static final long INIT_BIT_LNG = 0x4L;
    private long initBits = 0x7L;

    private String type;
    private double lat;
    private double lng;
    private String name;
    private String address;
    private String dateTimeZone;

    private Builder() {
    }

    /**
     * Initializes the value for the {@link RoutingLocationDbEntity#getType() type} attribute.
     * @param type The value for type 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder type(String type) {
      // Null is rejected immediately, which is why a built instance never holds a null type.
      this.type = requireNonNull(type, "type");
      initBits &= ~INIT_BIT_TYPE;
      return this;
    }

    /**
     * Initializes the value for the {@link RoutingLocationDbEntity#getLat() lat} attribute.
     * @param lat The value for lat 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder lat(double lat) {
      // Any double, 0.0 included, counts as set. Only never calling setLat leaves its bit set.
      this.lat = lat;
      initBits &= ~INIT_BIT_LAT;
      return this;
    }

    /**
     * Initializes the value for the {@link RoutingLocationDbEntity#getLng() lng} attribute.
     * @param lng The value for lng 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder lng(double lng) {
      this.lng = lng;
      initBits &= ~INIT_BIT_LNG;
      return this;
    }

    /**
     * Initializes the value for the {@link RoutingLocationDbEntity#getName() name} attribute.
     * @param name The value for name 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder name(String name) {
      // Optional attribute: it has no init bit, and null is accepted.
      this.name = name;
      return this;
    }

    /**
     * Initializes the value for the {@link RoutingLocationDbEntity#getAddress() address} attribute.
     * @param address The value for address 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder address(String address) {
      this.address = address;
      return this;
    }

    /**
     * Initializes the value for the {@link RoutingLocationDbEntity#getDateTimeZone() dateTimeZone} attribute.
     * @param dateTimeZone The value for dateTimeZone 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder dateTimeZone(String dateTimeZone) {
      this.dateTimeZone = dateTimeZone;
      return this;
    }

    /**
     * Builds a new {@link ImmutableRoutingLocationDbEntity ImmutableRoutingLocationDbEntity}.
     * @return An immutable instance of RoutingLocationDbEntity
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableRoutingLocationDbEntity build() {
      // For example, calling only type leaves initBits at 0x6, so the message lists [lat, lng].
      // build() does not reset the builder, so calling it again yields another equal instance.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableRoutingLocationDbEntity(type, lat, lng, name, address, dateTimeZone);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      if ((initBits & INIT_BIT_TYPE) != 0) attributes.add("type");
      if ((initBits & INIT_BIT_LAT) != 0) attributes.add("lat");
      if ((initBits & INIT_BIT_LNG) != 0) attributes.add("lng");
      return "Cannot build RoutingLocationDbEntity, some of required attributes are not set " + attributes;
    }
  }

  private static <T> T requireNonNull(T obj, String message) {
    if (obj == null) {
      throw new NullPointerException(message);
    }
    return obj;
  }

  private static int hashNullable(Object obj) {
    return obj != null ? obj.hashCode() : 0;
  }

  private static boolean equalsNullable(Object a, Object b) {
    return (a == b) || (a != null && a.equals(b));
  }
}
