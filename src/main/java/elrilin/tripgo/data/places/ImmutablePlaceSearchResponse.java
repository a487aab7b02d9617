package elrilin.tripgo.data.places;

import com.google.gson.annotations.JsonAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import elrilin.tripgo.data.geocoding.GeocodingStatus;

/**
 * Immutable response. Status is required. Results built through the builder may be empty but are
 * never null, and they cannot be modified through getResults.
 */
@SuppressWarnings({"all"})
@JsonAdapter(GsonAdaptersPlaceSearchResponse.class)
public final class ImmutablePlaceSearchResponse implements PlaceSearchResponse {
  private final GeocodingStatus status;
  private final List<PlaceResult> results;

  private ImmutablePlaceSearchResponse(
      GeocodingStatus status,
      List<PlaceResult> results) {
    this.status = status;
    this.results = results;
  }

  @Override
  public GeocodingStatus getStatus() {
    return status;
  }

  @Override
  public List<PlaceResult> getResults() {
    return results;
  }

  /**
   * This instance is equal to all instances of {@code ImmutablePlaceSearchResponse} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutablePlaceSearchResponse
        && equalTo((ImmutablePlaceSearchResponse) another);
  }

  private boolean equalTo(ImmutablePlaceSearchResponse another) {
    // Results are compared with List.equals, so element order and element equality both matter.
    return status.equals(another.status)
        && results.equals(another.results);
  }

  /**
   * Computes a hash code from attributes: {@code status}, {@code results}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + status.hashCode();
    h += (h << 5) + results.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code PlaceSearchResponse} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "PlaceSearchResponse{"
        + "status=" + status
        + ", results=" + results
        + "}";
  }

  /**
   * Creates a builder for {@link ImmutablePlaceSearchResponse ImmutablePlaceSearchResponse}.
   * <pre>
   * ImmutablePlaceSearchResponse.builder()
   *    .setStatus(elrilin.tripgo.data.geocoding.GeocodingStatus) // required {@link PlaceSearchResponse#getStatus() status}
   *    .addResult(elrilin.tripgo.data.places.PlaceResult) // {@link PlaceSearchResponse#getResults() results} elements
   *    .build();
   * </pre>
   * @return A new ImmutablePlaceSearchResponse builder
   */
  public static PlaceSearchResponseBuilder builder() {
    return new PlaceSearchResponseBuilder();
  }

  /**
   * Builds instances of type {@link ImmutablePlaceSearchResponse ImmutablePlaceSearchResponse}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code PlaceSearchResponseBuilder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class PlaceSearchResponseBuilder {
    private static final long INIT_BIT_STATUS = 0x1L;
    private long initBits = 0x1L;

    private GeocodingStatus status;
    /**
     * Starts empty, so building with no addResult calls gives an empty results list.
     */
    private List<PlaceResult> results = new ArrayList<PlaceResult>();

    private PlaceSearchResponseBuilder() {
    }

    /**
     * Initializes the value for the {@link PlaceSearchResponse#getStatus() status} attribute.
     * @param status The value for status 
     * @return {@code this} builder for use in a chained invocation
     */
    public final PlaceSearchResponseBuilder setStatus(GeocodingStatus status) {
      this.status = checkNotNull(status, "status");
      initBits &= ~INIT_BIT_STATUS;
      return this;
    }

    /**
     * Adds one element to {@link PlaceSearchResponse#getResults() results} list.
     * @param element A results element
     * @return {@code this} builder for use in a chained invocation
     */
    public final PlaceSearchResponseBuilder addResult(PlaceResult element) {
      // Null elements are rejected. Duplicates are kept, in insertion order.
      this.results.add(checkNotNull(element, "results element"));
      return this;
    }

    /**
     * Builds a new {@link ImmutablePlaceSearchResponse ImmutablePlaceSearchResponse}.
     * @return An immutable instance of PlaceSearchResponse
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutablePlaceSearchResponse build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      // Passing clone=true means later addResult calls on this builder do not change the built
      // instance.
      return new ImmutablePlaceSearchResponse(
          status,
          unmodifiableList(true, results));
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      if ((initBits & INIT_BIT_STATUS) != 0) attributes.add("status");
      return "Cannot build PlaceSearchResponse, some of required attributes are not set " + attributes;
    }
  }

  private static <T> T checkNotNull(T reference, String name) {
    if (reference == null) {
      throw new NullPointerException(name);
    }
    return reference;
  }

  private static <T> List<T> unmodifiableList(boolean clone, List<T> list) {
    int size = list.size();
    // Empty and single-element lists are returned as fixed library lists. singletonList keeps the
    // element itself, not the builder's list.
    if (size == 0) return Collections.emptyList();
    if (size == 1) return Collections.singletonList(list.get(0));
    // Copies before wrapping, so the source list stays separate from the returned view.
    if (clone) return Collections.unmodifiableList(new ArrayList<T>(list));
    if (list instanceof ArrayList<?>) {
      ((ArrayList<?>) list).trimToSize();
    }
    return Collections.unmodifiableList(list);
  }
}
