package elrilin.tripgo.data.places;

import com.google.gson.annotations.JsonAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable search result with five required, non-null attributes. The private constructor is
 * reached only through PlaceResultBuilder.
 */
@SuppressWarnings({"all"})
@JsonAdapter(GsonAdaptersPlaceResult.class)
final class ImmutablePlaceResult implements PlaceResult {
  private final String id;
  private final String name;
  private final String placeId;
  private final String formattedAddress;
  private final Geometry geometry;

  private ImmutablePlaceResult(
      String id,
      String name,
      String placeId,
      String formattedAddress,
      Geometry geometry) {
    this.id = id;
    this.name = name;
    this.placeId = placeId;
    this.formattedAddress = formattedAddress;
    this.geometry = geometry;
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
  public String getPlaceId() {
    return placeId;
  }

  @Override
  public String getFormattedAddress() {
    return formattedAddress;
  }

  @Override
  public Geometry getGeometry() {
    return geometry;
  }

  /**
   * This instance is equal to all instances of {@code ImmutablePlaceResult} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutablePlaceResult
        && equalTo((ImmutablePlaceResult) another);
  }

  private boolean equalTo(ImmutablePlaceResult another) {
    // Calls equals on each field directly, relying on the builder having rejected nulls. The first
    // mismatch ends the comparison.
    return id.equals(another.id)
        && name.equals(another.name)
        && placeId.equals(another.placeId)
        && formattedAddress.equals(another.formattedAddress)
        && geometry.equals(another.geometry);
  }

  /**
   * Computes a hash code from attributes: {@code id}, {@code name}, {@code placeId}, {@code formattedAddress}, {@code geometry}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    // Each step is h = h * 33 + field hash, starting from 5381, so field order matters. Swapping
    // the id and name values changes the result. Overflow wraps silently.
    h += (h << 5) + id.hashCode();
    h += (h << 5) + name.hashCode();
    h += (h << 5) + placeId.hashCode();
    h += (h << 5) + formattedAddress.hashCode();
    h += (h << 5) + geometry.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code PlaceResult} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // Labels placeId with its JSON name place_id, while formattedAddress keeps its Java name.
    return "PlaceResult{"
        + "id=" + id
        + ", name=" + name
        + ", place_id=" + placeId
        + ", formattedAddress=" + formattedAddress
        + ", geometry=" + geometry
        + "}";
  }

  /**
   * Creates a builder for {@link ImmutablePlaceResult ImmutablePlaceResult}.
   * <pre>
   * ImmutablePlaceResult.builder()
   *    .setId(String) // required {@link PlaceResult#getId() id}
   *    .setName(String) // required {@link PlaceResult#getName() name}
   *    .setPlaceId(String) // required {@link PlaceResult#getPlaceId() place_id}
   *    .setFormattedAddress(String) // required {@link PlaceResult#getFormattedAddress() formattedAddress}
   *    .setGeometry(elrilin.tripgo.data.places.Geometry) // required {@link PlaceResult#getGeometry() geometry}
   *    .build();
   * </pre>
   * @return A new ImmutablePlaceResult builder
   */
  public static PlaceResultBuilder builder() {
    return new PlaceResultBuilder();
  }

  private static <T> T checkNotNull(T reference, String name) {
    if (reference == null) {
      throw new NullPointerException(name);
    }
    return reference;
  }

  /**
   * Builds instances of type {@link ImmutablePlaceResult ImmutablePlaceResult}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code PlaceResultBuilder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class PlaceResultBuilder {
    private static final long INIT_BIT_ID = 0x1L;
    private static final long INIT_BIT_NAME = 0x2L;
    private static final long INIT_BIT_PLACE_ID = 0x4L;
    private static final long INIT_BIT_FORMATTED_ADDRESS = 0x8L;
    private static final long INIT_BIT_GEOMETRY = 0x10L;
    /**
     * 0x1f sets all five bits, 0x1 through 0x10, one per required attribute.
     */
    private long initBits = 0x1fL;

    private String id;
    private String name;
    private String placeId;
    private String formattedAddress;
    private Geometry geometry;

    private PlaceResultBuilder() {
    }

    /**
     * Initializes the value for the {@link PlaceResult#getId() id} attribute.
     * @param id The value for id 
     * @return {@code this} builder for use in a chained invocation
     */
    public final PlaceResultBuilder setId(String id) {
      // Calling a setter again replaces the value, and its bit stays cleared.
      this.id = checkNotNull(id, "id");
      initBits &= ~INIT_BIT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link PlaceResult#getName() name} attribute.
     * @param name The value for name 
     * @return {@code this} builder for use in a chained invocation
     */
    public final PlaceResultBuilder setName(String name) {
      this.name = checkNotNull(name, "name");
      initBits &= ~INIT_BIT_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link PlaceResult#getPlaceId() place_id} attribute.
     * @param placeId The value for place_id 
     * @return {@code this} builder for use in a chained invocation
     */
    public final PlaceResultBuilder setPlaceId(String placeId) {
      // The null message uses place_id, the same label the missing-attribute report uses.
      this.placeId = checkNotNull(placeId, "place_id");
      initBits &= ~INIT_BIT_PLACE_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link PlaceResult#getFormattedAddress() formattedAddress} attribute.
     * @param formattedAddress The value for formattedAddress 
     * @return {@code this} builder for use in a chained invocation
     */
    public final PlaceResultBuilder setFormattedAddress(String formattedAddress) {
      this.formattedAddress = checkNotNull(formattedAddress, "formattedAddress");
      initBits &= ~INIT_BIT_FORMATTED_ADDRESS;
      return this;
    }

    /**
     * Initializes the value for the {@link PlaceResult#getGeometry() geometry} attribute.
     * @param geometry The value for geometry 
     * @return {@code this} builder for use in a chained invocation
     */
    public final PlaceResultBuilder setGeometry(Geometry geometry) {
      this.geometry = checkNotNull(geometry, "geometry");
      initBits &= ~INIT_BIT_GEOMETRY;
      return this;
    }

    /**
     * Builds a new {@link ImmutablePlaceResult ImmutablePlaceResult}.
     * @return An immutable instance of PlaceResult
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutablePlaceResult build() {
      // Any set bit means a required attribute was never given. The IllegalStateException message
      // lists which ones.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutablePlaceResult(
          id,
          name,
          placeId,
          formattedAddress,
          geometry);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      // Checks run in attribute order. For example, with only id and geometry set, the message
      // ends in "[name, place_id, formattedAddress]".
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
      if ((initBits & INIT_BIT_PLACE_ID) != 0) attributes.add("place_id");
      if ((initBits & INIT_BIT_FORMATTED_ADDRESS) != 0) attributes.add("formattedAddress");
      if ((initBits & INIT_BIT_GEOMETRY) != 0) attributes.add("geometry");
      return "Cannot build PlaceResult, some of required attributes are not set " + attributes;
    }
  }
}
