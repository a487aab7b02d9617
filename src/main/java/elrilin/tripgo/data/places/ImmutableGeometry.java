package elrilin.tripgo.data.places;

import com.google.gson.annotations.JsonAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable value holding one Location. The private constructor is reached only through
 * GeometryBuilder, whose setter rejects null, so location is never null in a built instance.
 */
@SuppressWarnings({"all"})
@JsonAdapter(GsonAdaptersGeometry.class)
final class ImmutableGeometry implements Geometry {
  private final Location location;

  private ImmutableGeometry(Location location) {
    this.location = location;
  }

  @Override
  public Location getLocation() {
    return location;
  }

  /**
   * This instance is equal to all instances of {@code ImmutableGeometry} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableGeometry
        && equalTo((ImmutableGeometry) another);
  }

  private boolean equalTo(ImmutableGeometry another) {
    // Calls equals on location directly, relying on the builder having rejected null.
    return location.equals(another.location);
  }

  /**
   * Computes a hash code from attributes: {@code location}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    // Same as h = h * 33 + location.hashCode(). Starting from 5381, this gives 177573 +
    // location.hashCode(), with int arithmetic that wraps on overflow.
    h += (h << 5) + location.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code Geometry} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "Geometry{"
        + "location=" + location
        + "}";
  }

  /**
   * Creates a builder for {@link ImmutableGeometry ImmutableGeometry}.
   * <pre>
   * ImmutableGeometry.builder()
   *    .setLocation(elrilin.tripgo.data.places.Location) // required {@link Geometry#getLocation() location}
   *    .build();
   * </pre>
   * @return A new ImmutableGeometry builder
   */
  public static GeometryBuilder builder() {
    return new GeometryBuilder();
  }

  private static <T> T checkNotNull(T reference, String name) {
    if (reference == null) {
      throw new NullPointerException(name);
    }
    return reference;
  }

  /**
   * Builds instances of type {@link ImmutableGeometry ImmutableGeometry}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code GeometryBuilder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class GeometryBuilder {
    private static final long INIT_BIT_LOCATION = 0x1L;
    /**
     * One bit per required attribute, cleared when that attribute is set. A value of 0 means build
     * may proceed.
     */
    private long initBits = 0x1L;

    private Location location;

    private GeometryBuilder() {
    }

    /**
     * Initializes the value for the {@link Geometry#getLocation() location} attribute.
     * @param location The value for location 
     * @return {@code this} builder for use in a chained invocation
     */
    public final GeometryBuilder setLocation(Location location) {
      // Null is rejected here, so build never sees a location that was set but is null.
      this.location = checkNotNull(location, "location");
      initBits &= ~INIT_BIT_LOCATION;
      return this;
    }

    /**
     * Builds a new {@link ImmutableGeometry ImmutableGeometry}.
     * @return An immutable instance of Geometry
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableGeometry build() {
      // A bit still set means a required attribute was never given, and nothing is built.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableGeometry(location);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      if ((initBits & INIT_BIT_LOCATION) != 0) attributes.add("location");
      return "Cannot build Geometry, some of required attributes are not set " + attributes;
    }
  }
}
