package elrilin.tripgo.data.realtime;

import com.google.gson.annotations.JsonAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Immutable implementation of {@link LatestRequestBody}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableLatestRequestBody.builder()}.
 */
@SuppressWarnings({"all"})
@JsonAdapter(GsonAdaptersLatestRequestBody.class)
public final class ImmutableLatestRequestBody implements LatestRequestBody {
  // After build, region and services are never null: the builder rejects a null region and a null
  // element, and it always supplies a list.
  private final String region;
  private final List<LatestService> services;

  private ImmutableLatestRequestBody(String region, List<LatestService> services) {
    this.region = region;
    this.services = services;
  }

  /**
   * @return The value of the {@code region} attribute
   */
  @Override
  public String getRegion() {
    return region;
  }

  /**
   * @return The value of the {@code services} attribute
   */
  @Override
  public List<LatestService> getServices() {
    return services;
  }

  /**
   * This instance is equal to all instances of {@code ImmutableLatestRequestBody} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableLatestRequestBody
        && equalTo((ImmutableLatestRequestBody) another);
  }

  private boolean equalTo(ImmutableLatestRequestBody another) {
    // Relies on region and services being non-null, which the builder guarantees.
    return region.equals(another.region)
        && services.equals(another.services);
  }

  /**
   * Computes a hash code from attributes: {@code region}, {@code services}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step computes h = 33 * h + fieldHash. For example, the first step gives 5381 * 33 +
    // region.hashCode() = 177573 + region.hashCode(), with int overflow wrapping silently.
    int h = 5381;
    h += (h << 5) + region.hashCode();
    h += (h << 5) + services.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code LatestRequestBody} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "LatestRequestBody{"
        + "region=" + region
        + ", services=" + services
        + "}";
  }

  /**
   * Creates a builder for {@link ImmutableLatestRequestBody ImmutableLatestRequestBody}.
   * <pre>
   * ImmutableLatestRequestBody.builder()
   *    .setRegion(String) // required {@link LatestRequestBody#getRegion() region}
   *    .addService|addAllServices(elrilin.tripgo.data.realtime.LatestService) // {@link LatestRequestBody#getServices() services} elements
   *    .build();
   * </pre>
   * @return A new ImmutableLatestRequestBody builder
   */
  public static ImmutableLatestRequestBody.Builder builder() {
    return new ImmutableLatestRequestBody.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableLatestRequestBody ImmutableLatestRequestBody}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_REGION = 0x1L;
    /**
     * Starts with the region bit set; build throws until setRegion clears it. Services has no bit,
     * so an empty list is allowed.
     */
    private long initBits = 0x1L;

    private String region;
    private List<LatestService> services = new ArrayList<LatestService>();

    private Builder() {
    }

    /**
     * Initializes the value for the {@link LatestRequestBody#getRegion() region} attribute.
     * @param region The value for region 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableLatestRequestBody.Builder setRegion(String region) {
      this.region = checkNotNull(region, "region");
      // Clearing the bit marks region as supplied; calling setRegion again just replaces the
      // value.
      initBits &= ~INIT_BIT_REGION;
      return this;
    }

    /**
     * Adds one element to {@link LatestRequestBody#getServices() services} list.
     * @param element A services element
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableLatestRequestBody.Builder addService(LatestService element) {
      this.services.add(checkNotNull(element, "services element"));
      return this;
    }

    /**
     * Sets or replaces all elements for {@link LatestRequestBody#getServices() services} list.
     * @param elements An iterable of services elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableLatestRequestBody.Builder setServices(Iterable<? extends LatestService> elements) {
      // The list is cleared first. If an element turns out null, the NullPointerException leaves
      // the elements before it in the builder.
      this.services.clear();
      return addAllServices(elements);
    }

    /**
     * Adds elements to {@link LatestRequestBody#getServices() services} list.
     * @param elements An iterable of services elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableLatestRequestBody.Builder addAllServices(Iterable<? extends LatestService> elements) {
      // A null iterable throws NullPointerException from the for-each loop itself.
      for (LatestService element : elements) {
        this.services.add(checkNotNull(element, "services element"));
      }
      return this;
    }

    /**
     * Builds a new {@link ImmutableLatestRequestBody ImmutableLatestRequestBody}.
     * @return An immutable instance of LatestRequestBody
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableLatestRequestBody build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      // clone is true, so the built instance gets its own copy and later builder calls cannot
      // change it.
      return new ImmutableLatestRequestBody(region, createUnmodifiableList(true, services));
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      if ((initBits & INIT_BIT_REGION) != 0) attributes.add("region");
      return "Cannot build LatestRequestBody, some of required attributes are not set " + attributes;
    }
  }

  private static <T> T checkNotNull(T reference, String errorMessage) {
    if (reference == null) {
      throw new NullPointerException(errorMessage);
    }
    return reference;
  }

  // Size 0 gives the shared empty list and size 1 gives a singleton; larger lists are wrapped
  // read-only. With clone false the given list is trimmed and wrapped without copying, so it must
  // not be changed afterwards. The result is never modifiable.
  private static <T> List<T> createUnmodifiableList(boolean clone, List<T> list) {
    switch(list.size()) {
    case 0: 
      return Collections.emptyList();
    case 1: 
      return Collections.singletonList(list.get(0));
    default:
      if (clone) {
        return Collections.unmodifiableList(new ArrayList<T>(list));
      } else {
        if (list instanceof ArrayList<?>) {
          ((ArrayList<?>) list).trimToSize();
        }
        return Collections.unmodifiableList(list);
      }
    }
  }
}
