package elrilin.tripgo.data.agenda;

import com.google.gson.annotations.JsonAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Gson reads and writes this type through the named adapter, not by reflecting over these fields.
 */
@JsonAdapter(GsonAdaptersSkedgoifyBody.class)
final class ImmutableSkedgoifyBody extends SkedgoifyBody {
  private final List<AgendaItem> items;
  private final ConfigDto config;
  private final List<String> modes;
  private final List<VehicleDto> vehicles;

  /**
   * Only build() calls this. It passes lists that have already been through copyOf and a config
   * that was checked for null, so no field is null and every list is unmodifiable.
   */
  private ImmutableSkedgoifyBody(List<AgendaItem> items, ConfigDto config, List<String> modes, List<VehicleDto> vehicles) {
    this.items = items;
    this.config = config;
    this.modes = modes;
    this.vehicles = vehicles;
  }

  @Override
  public List<AgendaItem> items() {
    return items;
  }

  @Override
  public ConfigDto config() {
    return config;
  }

  @Override
  public List<String> modes() {
    return modes;
  }

  @Override
  public List<VehicleDto> vehicles() {
    return vehicles;
  }

  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableSkedgoifyBody
        && equalTo((ImmutableSkedgoifyBody) another);
  }

  /**
   * No null checks are needed because every field is non-null once built.
   */
  private boolean equalTo(ImmutableSkedgoifyBody another) {
    return items.equals(another.items)
        && config.equals(another.config)
        && modes.equals(another.modes)
        && vehicles.equals(another.vehicles);
  }

  @Override
  public int hashCode() {
    // Each step computes h = h * 33 + field hash, in a fixed field order, and int overflow wraps
    // silently. Example: 5381 * 33 = 177573, so an empty items list (hash 1) gives 177574 after
    // the first step.
    int h = 5381;
    h += (h << 5) + items.hashCode();
    h += (h << 5) + config.hashCode();
    h += (h << 5) + modes.hashCode();
    h += (h << 5) + vehicles.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "SkedgoifyBody{"
        + "items=" + items
        + ", config=" + config
        + ", modes=" + modes
        + ", vehicles=" + vehicles
        + "}";
  }

  /**
   * Returns an unmodifiable list. Sizes 0 and 1 use the JDK's compact forms. A larger list is
   * copied when check is true, so later edits to the builder cannot reach it. When check is false,
   * the caller's own list is trimmed and wrapped, so it must not change afterwards.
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

  /**
   * The exception message is just the attribute name, so the failing field shows in the trace.
   */
  private static <T> T requireNonNull(T possibleNull, String name) {
    if (possibleNull == null) {
      throw new NullPointerException(name);
    }
    return possibleNull;
  }

  /**
   * Builds instances of type {@link SkedgoifyBody SkedgoifyBody}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code SkedgoifyBodyBuilder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static class SkedgoifyBodyBuilder {
    private static final long INIT_BIT_CONFIG = 0x1L;
    /**
     * There is one bit per required attribute that is still unset. config is the only required
     * one, so this starts at 0x1, and the lists default to empty.
     */
    private long initBits = 0x1L;

    private List<AgendaItem> items = new ArrayList<AgendaItem>();
    private ConfigDto config;
    private List<String> modes = new ArrayList<String>();
    private List<VehicleDto> vehicles = new ArrayList<VehicleDto>();

    /**
     * The check passes only for SkedgoifyBody.Builder or its subclasses.
     */
    public SkedgoifyBodyBuilder() {
      // only the public subclass may be instantiated
      if (!(this instanceof SkedgoifyBody.Builder)) {
        throw new UnsupportedOperationException("Use: new SkedgoifyBody.Builder()");
      }
    }

    /**
     * Adds one element to {@link SkedgoifyBody#items() items} list.
     * @param element A items element
     * @return {@code this} builder for use in a chained invocation
     */
    public final SkedgoifyBody.Builder addItem(AgendaItem element) {
      this.items.add(requireNonNull(element, "items element"));
      return (SkedgoifyBody.Builder) this;
    }

    /**
     * Adds elements to {@link SkedgoifyBody#items() items} list.
     * @param elements An iterable of items elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final SkedgoifyBody.Builder addAllItems(Iterable<? extends AgendaItem> elements) {
      // A null element throws after the earlier elements were already added, leaving a partial
      // list.
      for (AgendaItem element : elements) {
        this.items.add(requireNonNull(element, "items element"));
      }
      return (SkedgoifyBody.Builder) this;
    }

    /**
     * Initializes the value for the {@link SkedgoifyBody#config() config} attribute.
     * @param config The value for config 
     * @return {@code this} builder for use in a chained invocation
     */
    public final SkedgoifyBody.Builder setConfig(ConfigDto config) {
      this.config = requireNonNull(config, "config");
      // The bit is cleared only after the null check, so a rejected null leaves config still
      // marked as missing.
      initBits &= ~INIT_BIT_CONFIG;
      return (SkedgoifyBody.Builder) this;
    }

    /**
     * Adds one element to {@link SkedgoifyBody#modes() modes} list.
     * @param element A modes element
     * @return {@code this} builder for use in a chained invocation
     */
    public final SkedgoifyBody.Builder addMode(String element) {
      this.modes.add(requireNonNull(element, "modes element"));
      return (SkedgoifyBody.Builder) this;
    }

    /**
     * Sets or replaces all elements for {@link SkedgoifyBody#modes() modes} list.
     * @param elements An iterable of modes elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final SkedgoifyBody.Builder setModes(Iterable<String> elements) {
      // Replaces the list instead of appending. A null element stops the refill partway through.
      this.modes.clear();
      return addAllModes(elements);
    }

    /**
     * Adds elements to {@link SkedgoifyBody#modes() modes} list.
     * @param elements An iterable of modes elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final SkedgoifyBody.Builder addAllModes(Iterable<String> elements) {
      for (String element : elements) {
        this.modes.add(requireNonNull(element, "modes element"));
      }
      return (SkedgoifyBody.Builder) this;
    }

    /**
     * Adds one element to {@link SkedgoifyBody#vehicles() vehicles} list.
     * @param element A vehicles element
     * @return {@code this} builder for use in a chained invocation
     */
    public final SkedgoifyBody.Builder addVehicle(VehicleDto element) {
      this.vehicles.add(requireNonNull(element, "vehicles element"));
      return (SkedgoifyBody.Builder) this;
    }

    /**
     * Adds elements to {@link SkedgoifyBody#vehicles() vehicles} list.
     * @param elements An iterable of vehicles elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final SkedgoifyBody.Builder addAllVehicles(Iterable<? extends VehicleDto> elements) {
      for (VehicleDto element : elements) {
        this.vehicles.add(requireNonNull(element, "vehicles element"));
      }
      return (SkedgoifyBody.Builder) this;
    }

    /**
     * Builds a new {@link SkedgoifyBody SkedgoifyBody}.
     * @return An immutable instance of SkedgoifyBody
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public SkedgoifyBody build() {
      // Fails unless setConfig was called, even though all the lists may be empty.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      // The lists are copied, so the builder can keep being changed or reused without touching
      // this instance.
      return new ImmutableSkedgoifyBody(ImmutableSkedgoifyBody.copyOf(true, items), config, ImmutableSkedgoifyBody.copyOf(true, modes), ImmutableSkedgoifyBody.copyOf(true, vehicles));
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      // Names every attribute still missing, e.g. "[config]".
      if ((initBits & INIT_BIT_CONFIG) != 0) attributes.add("config");
      return "Cannot build SkedgoifyBody, some of required attributes are not set " + attributes;
    }
  }
}
