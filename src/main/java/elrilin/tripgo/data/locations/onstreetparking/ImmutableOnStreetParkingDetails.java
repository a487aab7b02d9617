package elrilin.tripgo.data.locations.onstreetparking;

import com.google.gson.annotations.JsonAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import elrilin.tripgo.carpark.CarparkBase;

/**
 * On street parking details
 *
 * @see GsonAdaptersOnStreetParkingDetails GSON TypeAdapter factory
 */
@JsonAdapter(
    value = GsonAdaptersOnStreetParkingDetails.class
)
public final class ImmutableOnStreetParkingDetails implements OnStreetParkingDetails {
  /**
   * After build, description, parkingVacancy, availableContent and source are never null, because
   * the builder rejects null for each of them. Only encodedPolyline may be null. The elements
   * inside availableContent are not checked.
   */
  private final String description;
  private final String encodedPolyline;
  private final CarparkBase.Vacancy parkingVacancy;
  private final String[] availableContent;
  private final ParkingProvider source;

  private ImmutableOnStreetParkingDetails(
      String description,
      String encodedPolyline,
      CarparkBase.Vacancy parkingVacancy,
      String[] availableContent,
      ParkingProvider source) {
    this.description = description;
    this.encodedPolyline = encodedPolyline;
    this.parkingVacancy = parkingVacancy;
    this.availableContent = availableContent;
    this.source = source;
  }

  /**
   * @return description
   */
  @Override
  public String title() {
    return description;
  }

  /**
   * @return encoded polyline (may be null)
   */
  @Override
  public String notes() {
    return encodedPolyline;
  }

  /**
   * @return parking vacancy
   */
  @Override
  public CarparkBase.Vacancy availability() {
    return parkingVacancy;
  }

  /**
   * @return a copy of the available content codes
   */
  @Override
  public String[] restrictionCodes() {
    // Handing out the stored array would let callers change this instance and, with it, its equals
    // and hashCode results.
    return availableContent.clone();
  }

  /**
   * @return provider
   */
  @Override
  public ParkingProvider provider() {
    return source;
  }

  /**
   * This instance is equal to all instances of {@code ImmutableOnStreetParkingDetails} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableOnStreetParkingDetails
        && equalsDetails((ImmutableOnStreetParkingDetails) another);
  }

  private boolean equalsDetails(ImmutableOnStreetParkingDetails another) {
    // Plain equals calls are used because the builder guarantees these fields are non-null. Only
    // encodedPolyline needs the null-tolerant compare. Arrays.equals compares the array contents,
    // not identity.
    return description.equals(another.description)
        && equalsNullable(encodedPolyline, another.encodedPolyline)
        && parkingVacancy.equals(another.parkingVacancy)
        && Arrays.equals(availableContent, another.availableContent)
        && source.equals(another.source);
  }

  /**
   * Computes a hash code from attributes: {@code description}, {@code encodedPolyline}, {@code parkingVacancy}, {@code availableContent}, {@code source}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step computes h = 33 * h + next hash, since h + (h << 5) equals 33h, and int overflow
    // wraps. For example, the first step gives 5381 * 33 = 177573 plus description.hashCode(). The
    // array is hashed by its contents, which matches equals.
    int h = 5381;
    h += (h << 5) + description.hashCode();
    h += (h << 5) + hashCodeOf(encodedPolyline);
    h += (h << 5) + parkingVacancy.hashCode();
    h += (h << 5) + Arrays.hashCode(availableContent);
    h += (h << 5) + source.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code OnStreetParkingDetails} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("OnStreetParkingDetails{");
    builder.append("description=").append(description);
    builder.append(", ");
    builder.append("encodedPolyline=").append(encodedPolyline);
    builder.append(", ");
    builder.append("parkingVacancy=").append(parkingVacancy);
    builder.append(", ");
    builder.append("availableContent=").append(Arrays.toString(availableContent));
    builder.append(", ");
    builder.append("source=").append(source);
    return builder.append("}").toString();
  }

  /**
   * Creates a builder for {@link OnStreetParkingDetails OnStreetParkingDetails}.
   * @return A new ImmutableOnStreetParkingDetails builder
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds instances of type {@link OnStreetParkingDetails OnStreetParkingDetails}.
   * Builder of OnStreetParkingDetails.
   */
  public static final class Builder {
    /**
     * Each required attribute owns one bit. initBits starts as 0xf with all four bits set, and
     * each required setter clears its own bit. encodedPolyline is optional and has no bit.
     */
    private static final long INIT_BIT_DESCRIPTION = 0x1L;
    private static final long INIT_BIT_PARKING_VACANCY = 0x2L;
    private static final long INIT_BIT_AVAILABLE_CONTENT = 0x4L;
    private static final long INIT_BIT_SOURCE = 0x8L;
    private long initBits = 0xfL;

    private String description;
    private String encodedPolyline;
    private CarparkBase.Vacancy parkingVacancy;
    private String[] availableContent;
    private ParkingProvider source;

    private Builder() {
    }

    /**
     * Initializes the value for the {@link OnStreetParkingDetails#title() description} attribute.
     * @param description The value for description 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder description(String description) {
      // A null argument throws NullPointerException with the attribute name before the bit is
      // cleared, so a failed call leaves the attribute unset. Calling a setter again replaces the
      // earlier value.
      this.description = checkNotNull(description, "description");
      initBits &= ~INIT_BIT_DESCRIPTION;
      return this;
    }

    /**
     * Initializes the optional value {@link OnStreetParkingDetails#notes() encodedPolyline} to encodedPolyline.
     * @param encodedPolyline The value for encodedPolyline (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder encodedPolyline(String encodedPolyline) {
      this.encodedPolyline = encodedPolyline;
      return this;
    }

    /**
     * Initializes the value for the {@link OnStreetParkingDetails#availability() parkingVacancy} attribute.
     * @param parkingVacancy The value for parkingVacancy 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder parkingVacancy(CarparkBase.Vacancy parkingVacancy) {
      this.parkingVacancy = checkNotNull(parkingVacancy, "parkingVacancy");
      initBits &= ~INIT_BIT_PARKING_VACANCY;
      return this;
    }

    /**
     * Initializes the value for the {@link OnStreetParkingDetails#restrictionCodes() availableContent} attribute.
     * @param availableContent The elements for availableContent
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder availableContent(String... availableContent) {
      // The clone keeps later changes to the caller's array out of the builder. Passing a null
      // array throws NullPointerException here. An empty array is allowed and counts as set.
      this.availableContent = availableContent.clone();
      initBits &= ~INIT_BIT_AVAILABLE_CONTENT;
      return this;
    }

    /**
     * Initializes the value for the {@link OnStreetParkingDetails#provider() source} attribute.
     * @param source The value for source 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder source(ParkingProvider source) {
      this.source = checkNotNull(source, "source");
      initBits &= ~INIT_BIT_SOURCE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableOnStreetParkingDetails ImmutableOnStreetParkingDetails}.
     * @return An immutable instance of OnStreetParkingDetails
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableOnStreetParkingDetails build() {
      // For example, setting only description leaves initBits at 0xe. build then throws, listing
      // parkingVacancy, availableContent and source.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      // The builder's array is passed on without another copy. Two builds from one builder share
      // it, and it is never exposed because restrictionCodes returns a clone.
      return new ImmutableOnStreetParkingDetails(
          description,
          encodedPolyline,
          parkingVacancy,
          availableContent,
          source);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_DESCRIPTION) != 0) attributes.add("description");
      if ((initBits & INIT_BIT_PARKING_VACANCY) != 0) attributes.add("parkingVacancy");
      if ((initBits & INIT_BIT_AVAILABLE_CONTENT) != 0) attributes.add("availableContent");
      if ((initBits & INIT_BIT_SOURCE) != 0) attributes.add("source");
      return "Cannot build OnStreetParkingDetails, some of required attributes are not set " + attributes;
    }
  }

  private static <T> T checkNotNull(T reference, String errorMessage) {
    if (reference == null) {
      throw new NullPointerException(errorMessage);
    }
    return reference;
  }

  private static int hashCodeOf(Object value) {
    return value != null ? value.hashCode() : 0;
  }

  @SuppressWarnings("unchecked")
  private static boolean equalsNullable(Object one, Object another) {
    // The identity check also makes two nulls equal. A single null is unequal to any non-null
    // value.
    return one == another || (one != null && one.equals(another));
  }
}
