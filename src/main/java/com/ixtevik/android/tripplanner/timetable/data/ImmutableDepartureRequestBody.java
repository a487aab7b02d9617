package com.ixtevik.android.tripplanner.timetable.data;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Gson uses GsonAdaptersDepartureRequestBody for this class through the annotation, not reflection
 * over its fields.
 */
@JsonAdapter(GsonAdaptersDepartureRequestBody.class)
public final class ImmutableDepartureRequestBody implements DepartureRequestBody {
  /**
   * Both lists are unmodifiable once built. Only disembarkationStops may be null, meaning "not
   * set", which is distinct from an empty list.
   */
  private final List<String> embarkationStops;
  private final List<String> disembarkationStops;
  /**
   * Never null when built through Builder. equals and hashCode rely on that.
   */
  private final String regionName;
  private final long timeInSecs;
  private final JsonObject config;

  private ImmutableDepartureRequestBody(
      List<String> embarkationStops,
      List<String> disembarkationStops,
      String regionName,
      long timeInSecs,
      JsonObject config) {
    this.embarkationStops = embarkationStops;
    this.disembarkationStops = disembarkationStops;
    this.regionName = regionName;
    this.timeInSecs = timeInSecs;
    this.config = config;
  }

  /**
   * @return the embarkation stops.
   */
  @Override
  public List<String> getEmbarkationStops() {
    return embarkationStops;
  }

  /**
   * @return the disembarkation stops.
   */
  @Override
  public List<String> getDisembarkationStops() {
    return disembarkationStops;
  }

  /**
   * The name of the region.
   * @return the region name.
   */
  @Override
  public String getRegionName() {
    return regionName;
  }

  /**
   * @return the time stamp.
   */
  @Override
  public long getTimeInSecs() {
    return timeInSecs;
  }

  /**
   * @return the configuration.
   */
  @Override
  public JsonObject getConfig() {
    return config;
  }

  /**
   * This instance is equal to all instances of {@code ImmutableDepartureRequestBody} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableDepartureRequestBody
        && equalTo((ImmutableDepartureRequestBody) another);
  }

  /**
   * Only disembarkationStops is compared null-tolerantly. The other fields are non-null by
   * construction, so a null there would throw NullPointerException.
   */
  private boolean equalTo(ImmutableDepartureRequestBody another) {
    return embarkationStops.equals(another.embarkationStops)
        && equalsNullable(disembarkationStops, another.disembarkationStops)
        && regionName.equals(another.regionName)
        && timeInSecs == another.timeInSecs
        && config.equals(another.config);
  }

  /**
   * Computes a hash code from attributes: {@code embarkationStops}, {@code disembarkationStops}, {@code regionName}, {@code timeInSecs}, {@code config}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Computes h = 33*h + fieldHash for each field in order, starting at 5381; overflow simply
    // wraps. For example, a null disembarkationStops adds 0 while an empty one adds 1, so the two
    // hash differently.
    int h = 5381;
    h += (h << 5) + embarkationStops.hashCode();
    h += (h << 5) + nullableHashCode(disembarkationStops);
    h += (h << 5) + regionName.hashCode();
    // Folds the 64-bit value into 32 bits the same way Long.hashCode does.
    h += (h << 5) + (int) (timeInSecs ^ (timeInSecs >>> 32));
    h += (h << 5) + config.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code DepartureRequestBody} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "DepartureRequestBody{"
        + "embarkationStops=" + embarkationStops
        + ", disembarkationStops=" + disembarkationStops
        + ", regionName=" + regionName
        + ", timeInSecs=" + timeInSecs
        + ", config=" + config
        + "}";
  }

  /**
   * Creates a builder for {@link DepartureRequestBody DepartureRequestBody}.
   * @return A new DepartureRequestBody builder
   */
  public static ImmutableDepartureRequestBody.Builder builder() {
    return new ImmutableDepartureRequestBody.Builder();
  }

  private static <T> T checkNotNull(T reference, String errorMessage) {
    if (reference == null) {
      throw new NullPointerException(errorMessage);
    }
    return reference;
  }

  private static int nullableHashCode(Object object) {
    return object != null ? object.hashCode() : 0;
  }

  private static boolean equalsNullable(Object a, Object b) {
    return a == b || (a != null && a.equals(b));
  }

  /**
   * Sizes 0 and 1 map to shared empty or singleton lists. With the flag set, larger lists are
   * copied first, so later use of the builder cannot change the built value. Without the flag, the
   * given list is trimmed and wrapped in place.
   */
  private static <T> List<T> unmodifiableCopy(boolean trustedCollection, List<T> collection) {
    switch(collection.size()) {
      case 0: return Collections.emptyList();
      case 1: return Collections.singletonList(collection.get(0));
    }
    if (trustedCollection) {
      return Collections.unmodifiableList(new ArrayList<>(collection));
    }
    if (collection instanceof ArrayList) {
      ((ArrayList<?>) collection).trimToSize();
    }
    return Collections.unmodifiableList(collection);
  }

  /**
   * Builds instances of type {@link DepartureRequestBody DepartureRequestBody}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   */
  public static final class Builder {
    /**
     * Each required attribute owns one bit. initBits starts with all three set (0x7), each setter
     * clears its own bit, and build() succeeds only at 0.
     */
    private static final long INIT_BIT_REGION_NAME = 0x1L;
    private static final long INIT_BIT_TIME_IN_SECS = 0x2L;
    private static final long INIT_BIT_CONFIG = 0x4L;
    private long initBits = 0x7;

    /**
     * Starts empty, so an unset embarkation list builds as empty, never null.
     */
    private List<String> embarkationStops = new ArrayList<String>();
    /**
     * Stays null until a stop is added or a list is set, which is how "not set" survives into the
     * built value.
     */
    private List<String> disembarkationStops = null;
    private String regionName;
    private long timeInSecs;
    private JsonObject config;

    private Builder() {
    }

    /**
     * Adds one element to {@code embarkationStops} list.
     * @param element A embarkationStops element
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableDepartureRequestBody.Builder addEmbarkationStop(String element) {
      this.embarkationStops.add(checkNotNull(element, "embarkationStops element"));
      return this;
    }

    /**
     * Sets or replaces all elements for {@code embarkationStops} list.
     * @param elements An iterable of embarkationStops elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableDepartureRequestBody.Builder embarkationStops(Iterable<String> elements) {
      // Replaces the contents, so calling it twice keeps only the second set. A null element
      // throws NullPointerException and leaves the list partly filled.
      this.embarkationStops.clear();
      return addAllEmbarkationStops(elements);
    }

    /**
     * Adds elements to {@code embarkationStops} list.
     * @param elements An iterable of embarkationStops elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableDepartureRequestBody.Builder addAllEmbarkationStops(Iterable<String> elements) {
      // A null iterable throws NullPointerException from the loop itself.
      for (String element : elements) {
        this.embarkationStops.add(checkNotNull(element, "embarkationStops element"));
      }
      return this;
    }

    /**
     * Adds one element to {@link DepartureRequestBody#getDisembarkationStops() disembarkationStops} list.
     * @param element A disembarkationStops element
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableDepartureRequestBody.Builder addDisembarkationStop(String element) {
      // Created lazily, so the null "not set" state lasts until the first element arrives.
      if (this.disembarkationStops == null) {
        this.disembarkationStops = new ArrayList<String>();
      }
      this.disembarkationStops.add(checkNotNull(element, "disembarkationStops element"));
      return this;
    }

    /**
     * Sets or replaces all elements for {@link DepartureRequestBody#getDisembarkationStops() disembarkationStops} list.
     * @param elements An iterable of disembarkationStops elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableDepartureRequestBody.Builder disembarkationStops(Iterable<String> elements) {
      // Passing null resets the attribute to "not set", unlike embarkationStops(), which throws on
      // null.
      if (elements == null) {
        this.disembarkationStops = null;
        return this;
      }
      this.disembarkationStops = new ArrayList<String>();
      return addAllDisembarkationStops(elements);
    }

    /**
     * Adds elements to {@link DepartureRequestBody#getDisembarkationStops() disembarkationStops} list.
     * @param elements An iterable of disembarkationStops elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableDepartureRequestBody.Builder addAllDisembarkationStops(Iterable<String> elements) {
      // Even an empty iterable turns a null list into an empty one. This is how the Gson reader
      // marks an explicit [].
      checkNotNull(elements, "disembarkationStops element");
      if (this.disembarkationStops == null) {
        this.disembarkationStops = new ArrayList<String>();
      }
      for (String element : elements) {
        this.disembarkationStops.add(checkNotNull(element, "disembarkationStops element"));
      }
      return this;
    }

    /**
     * Initializes the value for the {@link DepartureRequestBody#getRegionName() regionName} attribute.
     * @param regionName The value for regionName 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableDepartureRequestBody.Builder regionName(String regionName) {
      this.regionName = checkNotNull(regionName, "regionName");
      // Clears only this attribute's bit, e.g. 0x7 becomes 0x6. Calling it again is harmless.
      initBits &= ~INIT_BIT_REGION_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link DepartureRequestBody#getTimeInSecs() timeInSecs} attribute.
     * @param timeInSecs The value for timeInSecs 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableDepartureRequestBody.Builder timeInSecs(long timeInSecs) {
      // Any long is accepted, including 0 and negative values. Only whether it was set is tracked.
      this.timeInSecs = timeInSecs;
      initBits &= ~INIT_BIT_TIME_IN_SECS;
      return this;
    }

    /**
     * Initializes the value for the {@link DepartureRequestBody#getConfig() config} attribute.
     * @param config The value for config 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableDepartureRequestBody.Builder config(JsonObject config) {
      this.config = checkNotNull(config, "config");
      initBits &= ~INIT_BIT_CONFIG;
      return this;
    }

    /**
     * Builds a new {@link ImmutableDepartureRequestBody ImmutableDepartureRequestBody}.
     * @return An immutable instance of DepartureRequestBody
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableDepartureRequestBody build() {
      // Any remaining bit means a required attribute was never set. The message lists which ones.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      // The lists are copied here, so the builder can keep being used without changing this
      // instance.
      return new ImmutableDepartureRequestBody(
          unmodifiableCopy(true, embarkationStops),
          disembarkationStops == null ? null : unmodifiableCopy(true, disembarkationStops),
          regionName,
          timeInSecs,
          config);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      // For example, initBits 0x5 lists [regionName, config].
      if ((initBits & INIT_BIT_REGION_NAME) != 0) attributes.add("regionName");
      if ((initBits & INIT_BIT_TIME_IN_SECS) != 0) attributes.add("timeInSecs");
      if ((initBits & INIT_BIT_CONFIG) != 0) attributes.add("config");
      return "Cannot build DepartureRequestBody, some of required attributes are not set " + attributes;
    }
  }
}
