package elrilin.tripgo.data.locations.carparks;

import com.google.gson.annotations.JsonAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson uses GsonAdaptersCarPark for this class through the annotation, even when that factory is
 * not registered on the Gson builder.
 */
@JsonAdapter(GsonAdaptersCarPark.class)
public final class ImmutableCarPark implements CarPark {

  private final OpeningHours openingHours;
  private final List<PricingTable> pricingTables;
  private final ParkingOperator operator;
  private final String info;

  private ImmutableCarPark(
      OpeningHours openingHours,
      List<PricingTable> pricingTables,
      ParkingOperator operator,
      String info) {
    this.openingHours = openingHours;
    this.pricingTables = pricingTables;
    this.operator = operator;
    this.info = info;
  }

  @Override
  public OpeningHours getOpeningHours() {
    return openingHours;
  }

  @Override
  public List<PricingTable> getPricingTables() {
    return pricingTables;
  }

  @Override
  public ParkingOperator getOperator() {
    return operator;
  }

  @Override
  public String getInfo() {
    return info;
  }

  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableCarPark
        && equalTo((ImmutableCarPark) another);
  }

  private boolean equalTo(ImmutableCarPark another) {
    return equalsNullable(openingHours, another.openingHours)
        && equalsNullable(pricingTables, another.pricingTables)
        && operator.equals(another.operator)
        && equalsNullable(info, another.info);
  }

  @Override
  public int hashCode() {
    // Each step computes h = 33 * h + fieldHash, since h + (h << 5) is 33h. With a zero first
    // field hash the first step gives 5381 * 33 = 177573. Overflow wraps silently.
    int h = 5381;
    h += (h << 5) + nullableHashCode(openingHours);
    h += (h << 5) + nullableHashCode(pricingTables);
    h += (h << 5) + operator.hashCode();
    h += (h << 5) + nullableHashCode(info);
    return h;
  }

  @Override
  public String toString() {
    return "CarPark{"
        + "openingHours=" + openingHours
        + ", pricingTables=" + pricingTables
        + ", operator=" + operator
        + ", info=" + info
        + "}";
  }

  /**
   * Creates a builder for {@link CarPark CarPark}.
   * @return A new CarPark builder
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds instances of {@link CarPark CarPark}.
   */
  public static final class Builder {
    private static final long INIT_BIT_OPERATOR = 0x1L;
    /**
     * Starts with the operator bit set. setOperator clears it, and build throws while any bit
     * remains.
     */
    private long initBits = 0x1L;

    private OpeningHours openingHours;
    private ParkingOperator operator;
    private String info;
    /**
     * Stays null until the first add, so a car park built with no tables has null pricingTables
     * rather than an empty list.
     */
    private List<PricingTable> pricingTables = null;

    private Builder() {
    }

    /**
     * Initializes the value for the {@link CarPark#getOpeningHours() openingHours} attribute.
     * @param openingHours The value for openingHours 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder setOpeningHours(OpeningHours openingHours) {
      this.openingHours = openingHours;
      return this;
    }

    /**
     * Adds one element to {@link CarPark#getPricingTables() pricingTables} list.
     * @param element A pricingTables element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addPricingTable(PricingTable element) {
      if (pricingTables == null) {
        pricingTables = new ArrayList<PricingTable>();
      }
      // A null element throws NullPointerException. Elements added before it stay in the list.
      pricingTables.add(requireNonNull(element, "pricingTables element"));
      return this;
    }

    /**
     * Adds elements to {@link CarPark#getPricingTables() pricingTables} list.
     * @param elements An iterable of pricingTables elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllPricingTables(Iterable<? extends PricingTable> elements) {
      // Only the iterable itself is checked first. A null element partway through throws after the
      // earlier elements have been added.
      requireNonNull(elements, "pricingTables element");
      if (pricingTables == null) {
        pricingTables = new ArrayList<PricingTable>();
      }
      for (PricingTable element : elements) {
        pricingTables.add(requireNonNull(element, "pricingTables element"));
      }
      return this;
    }

    /**
     * Initializes the value for the {@link CarPark#getOperator() operator} attribute.
     * @param operator The value for operator 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder setOperator(ParkingOperator operator) {
      this.operator = requireNonNull(operator, "operator");
      // Setting the operator again is allowed; the last value wins.
      initBits &= ~INIT_BIT_OPERATOR;
      return this;
    }

    /**
     * Initializes the value for the {@link CarPark#getInfo() info} attribute.
     * @param info The value for info 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder setInfo(String info) {
      this.info = info;
      return this;
    }

    /**
     * Builds a new {@link CarPark CarPark}.
     * @return An immutable instance of CarPark
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableCarPark build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      // A copy is taken, so further adds on this builder do not change an instance already built.
      return new ImmutableCarPark(openingHours, pricingTables == null ? null : unmodifiableList(true, pricingTables), operator, info);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      if ((initBits & INIT_BIT_OPERATOR) != 0) attributes.add("operator");
      return "Cannot build CarPark, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Throws NullPointerException whose message is the given username text. Otherwise returns the
   * argument unchanged.
   */
  private static <T> T requireNonNull(T instance, String username) {
    if (instance == null) {
      throw new NullPointerException(username);
    }
    return instance;
  }

  private static int nullableHashCode(Object instance) {
    return instance != null ? instance.hashCode() : 0;
  }

  private static boolean equalsNullable(Object first, Object second) {
    return first == second || (first != null && first.equals(second));
  }

  private static <T> List<T> unmodifiableList(boolean clone, List<T> list) {
    // Size 0 gives the shared empty list and size 1 a singleton. Larger lists are copied when
    // clone is set; otherwise they are trimmed and wrapped in place, so the caller must not change
    // them afterwards. Every result rejects modification.
    switch(list.size()) {
    case 0: return java.util.Collections.emptyList();
    case 1: return java.util.Collections.singletonList(list.get(0));
    default:
      if (clone) {
        return java.util.Collections.unmodifiableList(new ArrayList<T>(list));
      } else {
        if (list instanceof ArrayList<?>) {
          ((ArrayList<?>) list).trimToSize();
        }
        return java.util.Collections.unmodifiableList(list);
      }
    }
  }
}
