package elrilin.tripgo.data.agenda;

import com.google.gson.annotations.JsonAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Gson reads and writes this type through the named adapter.
 */
@JsonAdapter(GsonAdaptersTripItem.class)
final class ImmutableTripItem extends TripItem {
  private final String id;
  private final long startTime;
  private final long endTime;
  private final LocationDto startLocation;
  private final LocationDto endLocation;
  private final List<String> modes;
  private final String klass;

  /**
   * Only build() calls this, after all five required bits are clear. modes is copied here, so
   * later builder changes do not leak in.
   */
  private ImmutableTripItem(ImmutableTripItemBuilder builder) {
    this.id = builder.id;
    this.startTime = builder.startTime;
    this.endTime = builder.endTime;
    this.startLocation = builder.startLocation;
    this.endLocation = builder.endLocation;
    this.modes = ImmutableTripItem.copyOf(true, builder.modes);
    // super.klass() is the TripItem default, "trip", so an unset klass becomes "trip".
    this.klass = builder.klass != null
        ? builder.klass
        : ImmutableTripItem.requireNonNull(super.klass(), "klass");
  }

  @Override
  public String klass() {
    return klass;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public long startTime() {
    return startTime;
  }

  @Override
  public long endTime() {
    return endTime;
  }

  @Override
  public LocationDto startLocation() {
    return startLocation;
  }

  @Override
  public LocationDto endLocation() {
    return endLocation;
  }

  @Override
  public List<String> modes() {
    return modes;
  }

  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableTripItem
        && equalTo((ImmutableTripItem) another);
  }

  /**
   * klass takes part in equality, so items that differ only in klass are unequal.
   */
  private boolean equalTo(ImmutableTripItem another) {
    return klass.equals(another.klass)
        && id.equals(another.id)
        && startTime == another.startTime
        && endTime == another.endTime
        && startLocation.equals(another.startLocation)
        && endLocation.equals(another.endLocation)
        && modes.equals(another.modes);
  }

  @Override
  public int hashCode() {
    // Same h * 33 + field fold as the other types, with klass first.
    int h = 5381;
    h += (h << 5) + klass.hashCode();
    h += (h << 5) + id.hashCode();
    // Folds a long into an int by XOR-ing its halves. Example: startTime = 1L << 32 gives
    // 0x100000000 ^ 0x1, which keeps the low int 1.
    h += (h << 5) + (int) (startTime ^ (startTime >>> 32));
    h += (h << 5) + (int) (endTime ^ (endTime >>> 32));
    h += (h << 5) + startLocation.hashCode();
    h += (h << 5) + endLocation.hashCode();
    h += (h << 5) + modes.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "TripItem{"
        + "klass=" + klass
        + ", id=" + id
        + ", startTime=" + startTime
        + ", endTime=" + endTime
        + ", startLocation=" + startLocation
        + ", endLocation=" + endLocation
        + ", modes=" + modes
        + "}";
  }

  /**
   * Same rule as the other copyOf: sizes 0 and 1 use compact JDK lists, and larger lists are
   * copied when check is true.
   */
  private static <T> List<T> copyOf(boolean check, List<T> original) {
    switch(original.size()) {
      case 0:
        return Collections.emptyList();
      case 1:
        return Collections.singletonList(original.get(0));
      default:
        if (check) {
          return Collections.unmodifiableList(new ArrayList<T>(original));
        }
        if (original instanceof ArrayList<?>) {
          ((ArrayList<?>) original).trimToSize();
        }
        return Collections.unmodifiableList(original);
    }
  }

  private static <T> T requireNonNull(T possibleNull, String name) {
    if (possibleNull == null) {
      throw new NullPointerException(name);
    }
    return possibleNull;
  }

  /**
   * Builds instances of type {@link TripItem TripItem}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code ImmutableTripItemBuilder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static class ImmutableTripItemBuilder {
    private static final long INIT_BIT_ID = 0x1L;
    private static final long INIT_BIT_START_TIME = 0x2L;
    private static final long INIT_BIT_END_TIME = 0x4L;
    private static final long INIT_BIT_START_LOCATION = 0x8L;
    private static final long INIT_BIT_END_LOCATION = 0x10L;
    /**
     * 0x1f holds five bits: id, startTime, endTime, startLocation and endLocation. klass and modes
     * are optional.
     */
    private long initBits = 0x1f;

    private String klass;
    private String id;
    private long startTime;
    private long endTime;
    private LocationDto startLocation;
    private LocationDto endLocation;
    private List<String> modes = new ArrayList<String>();

    public ImmutableTripItemBuilder() {
      // only the public subclass may be instantiated
      if (!(this instanceof TripItem.Builder)) {
        throw new UnsupportedOperationException("Use: new TripItem.Builder()");
      }
    }

    /**
     * Initializes the value for the {@link TripItem#klass() klass} attribute.
     * @param klass The value for klass 
     * @return {@code this} builder for use in a chained invocation
     */
    public final TripItem.Builder setKlass(String klass) {
      // Does not touch initBits because klass is optional.
      this.klass = requireNonNull(klass, "klass");
      return (TripItem.Builder) this;
    }

    /**
     * Initializes the value for the {@link TripItem#id() id} attribute.
     * @param id The value for id 
     * @return {@code this} builder for use in a chained invocation
     */
    public final TripItem.Builder setId(String id) {
      this.id = requireNonNull(id, "id");
      initBits &= ~INIT_BIT_ID;
      return (TripItem.Builder) this;
    }

    /**
     * Initializes the value for the {@link TripItem#startTime() startTime} attribute.
     * @param startTime The value for startTime 
     * @return {@code this} builder for use in a chained invocation
     */
    public final TripItem.Builder setStartTime(long startTime) {
      // A primitive has no null to reject, so only the bit records that it was set. An explicit 0
      // still counts as set.
      this.startTime = startTime;
      initBits &= ~INIT_BIT_START_TIME;
      return (TripItem.Builder) this;
    }

    /**
     * Initializes the value for the {@link TripItem#endTime() endTime} attribute.
     * @param endTime The value for endTime 
     * @return {@code this} builder for use in a chained invocation
     */
    public final TripItem.Builder setEndTime(long endTime) {
      this.endTime = endTime;
      initBits &= ~INIT_BIT_END_TIME;
      return (TripItem.Builder) this;
    }

    /**
     * Initializes the value for the {@link TripItem#startLocation() startLocation} attribute.
     * @param startLocation The value for startLocation 
     * @return {@code this} builder for use in a chained invocation
     */
    public final TripItem.Builder setStartLocation(LocationDto startLocation) {
      this.startLocation = requireNonNull(startLocation, "startLocation");
      initBits &= ~INIT_BIT_START_LOCATION;
      return (TripItem.Builder) this;
    }

    /**
     * Initializes the value for the {@link TripItem#endLocation() endLocation} attribute.
     * @param endLocation The value for endLocation 
     * @return {@code this} builder for use in a chained invocation
     */
    public final TripItem.Builder setEndLocation(LocationDto endLocation) {
      this.endLocation = requireNonNull(endLocation, "endLocation");
      initBits &= ~INIT_BIT_END_LOCATION;
      return (TripItem.Builder) this;
    }

    /**
     * Adds one element to {@link TripItem#modes() modes} list.
     * @param element A modes element
     * @return {@code this} builder for use in a chained invocation
     */
    public final TripItem.Builder addMode(String element) {
      this.modes.add(requireNonNull(element, "modes element"));
      return (TripItem.Builder) this;
    }

    /**
     * Adds elements to {@link TripItem#modes() modes} list.
     * @param elements An iterable of modes elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final TripItem.Builder addAllModes(Iterable<String> elements) {
      for (String element : elements) {
        this.modes.add(requireNonNull(element, "modes element"));
      }
      return (TripItem.Builder) this;
    }

    /**
     * Builds a new {@link TripItem TripItem}.
     * @return An immutable instance of TripItem
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public TripItem build() {
      // Any required attribute left unset makes this fail.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableTripItem(this);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      // Missing names are listed in bit order, e.g. "[id, endTime]".
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      if ((initBits & INIT_BIT_START_TIME) != 0) attributes.add("startTime");
      if ((initBits & INIT_BIT_END_TIME) != 0) attributes.add("endTime");
      if ((initBits & INIT_BIT_START_LOCATION) != 0) attributes.add("startLocation");
      if ((initBits & INIT_BIT_END_LOCATION) != 0) attributes.add("endLocation");
      return "Cannot build TripItem, some of required attributes are not set " + attributes;
    }
  }
}
