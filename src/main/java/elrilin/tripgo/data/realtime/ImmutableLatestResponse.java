package elrilin.tripgo.data.realtime;

import com.google.gson.annotations.JsonAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Immutable implementation of {@link LatestResponse}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableLatestResponse.builder()}.
 */
@SuppressWarnings({"all"})
@JsonAdapter(GsonAdaptersLatestResponse.class)
public final class ImmutableLatestResponse implements LatestResponse {
  // The array is copied on the way in (setServices) and on the way out (getServices), so no caller
  // ever holds this array itself.
  private final LatestServiceResponse[] services;

  private ImmutableLatestResponse(LatestServiceResponse[] services) {
    this.services = services;
  }

  /**
   * @return A cloned {@code services} array
   */
  @Override
  public LatestServiceResponse[] getServices() {
    // clone() makes a shallow copy: the array is new, but its elements are shared with this
    // instance.
    return services.clone();
  }

  /**
   * This instance is equal to all instances of {@code ImmutableLatestResponse} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableLatestResponse
        && equalTo((ImmutableLatestResponse) another);
  }

  private boolean equalTo(ImmutableLatestResponse another) {
    // Compares element by element with equals, so two separate arrays with equal elements count as
    // equal.
    return Arrays.equals(services, another.services);
  }

  /**
   * Computes a hash code from attributes: {@code services}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    // Arrays.hashCode hashes by element content, which matches the content-based equals above.
    h += (h << 5) + Arrays.hashCode(services);
    return h;
  }

  /**
   * Prints the immutable value {@code LatestResponse} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "LatestResponse{"
        + "services=" + Arrays.toString(services)
        + "}";
  }

  /**
   * Creates a builder for {@link ImmutableLatestResponse ImmutableLatestResponse}.
   * <pre>
   * ImmutableLatestResponse.builder()
   *    .setServices(elrilin.tripgo.data.realtime.LatestServiceResponse) // required {@link LatestResponse#getServices() services}
   *    .build();
   * </pre>
   * @return A new ImmutableLatestResponse builder
   */
  public static ImmutableLatestResponse.Builder builder() {
    return new ImmutableLatestResponse.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableLatestResponse ImmutableLatestResponse}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_SERVICES = 0x1L;
    /**
     * services is required; build throws IllegalStateException until setServices has been called,
     * even if it was called with zero elements.
     */
    private long initBits = 0x1L;

    private LatestServiceResponse[] services;

    private Builder() {
    }

    /**
     * Initializes the value for the {@link LatestResponse#getServices() services} attribute.
     * @param services The value for services 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableLatestResponse.Builder setServices(LatestServiceResponse... services) {
      // Copies the varargs array so later changes by the caller do not reach the built instance. A
      // null array throws NullPointerException here; null elements are accepted.
      this.services = services.clone();
      initBits &= ~INIT_BIT_SERVICES;
      return this;
    }

    /**
     * Builds a new {@link ImmutableLatestResponse ImmutableLatestResponse}.
     * @return An immutable instance of LatestResponse
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableLatestResponse build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableLatestResponse(services);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      if ((initBits & INIT_BIT_SERVICES) != 0) attributes.add("services");
      return "Cannot build LatestResponse, some of required attributes are not set " + attributes;
    }
  }
}
