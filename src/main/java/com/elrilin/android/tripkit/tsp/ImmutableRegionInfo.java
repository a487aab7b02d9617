/*
 * Holds an unchangeable RegionInfo value built through its nested builder and tied to its Gson
 * adapter by @JsonAdapter. The constructor copies the builder's transit-mode list and resolves the
 * three boolean flags: a flag set on the builder is taken as given, while an unset one is computed
 * from RegionInfo's own implementation of that accessor. That resolution runs through a temporary
 * LazyRegionInfoAttributes object, which stays reachable while defaults are computed so one
 * default may read another flag, and which detects a default that depends on itself. Once the
 * constructor finishes, the helper is dropped and the accessors read plain final fields.
 */
package com.elrilin.android.tripkit.tsp;

import com.google.gson.annotations.JsonAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import elrilin.tripkit.routing.ModeInfo;

@JsonAdapter(GsonAdaptersRegionInfo.class)
public final class ImmutableRegionInfo extends RegionInfo {
  /**
   * Build stages kept for each flag: INITIALIZING marks a default computation in progress, so
   * reentering that computation is a cycle.
   */
  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;

  private final List<ModeInfo> transitModes;
  private final ParatransitInfo paratransit;
  private final boolean transitWheelchairAccessibility;
  private final boolean streetWheelchairAccessibility;
  private final boolean supportsConcessionPricing;
  /**
   * Non-null only during construction; the accessors check it so a default computed in the
   * constructor sees already-resolved flags instead of the still-unset final fields.
   */
  private transient volatile LazyRegionInfoAttributes lazyAttributes = new LazyRegionInfoAttributes();

  private ImmutableRegionInfo(ImmutableRegionInfoBuilder builder) {
    // A null builder list stays null, meaning the attribute was never given, while any list, even
    // an empty one, is copied into an unmodifiable one.
    this.transitModes = builder.transitModes == null ? null : copyOf(true, builder.transitModes);
    this.paratransit = builder.paratransit;
    if (builder.isTransitWheelchairAccessibilitySet()) {
      lazyAttributes.setTransitWheelchairAccessibility(builder.transitWheelchairAccessibility);
    }
    if (builder.isStreetWheelchairAccessibilitySet()) {
      lazyAttributes.setStreetWheelchairAccessibility(builder.streetWheelchairAccessibility);
    }
    if (builder.isSupportsConcessionPricingSet()) {
      lazyAttributes.setSupportsConcessionPricing(builder.supportsConcessionPricing);
    }
    // Reading every flag through the helper forces defaults for unset flags; for example, if only
    // supportsConcessionPricing was set, the two wheelchair flags come from RegionInfo's own
    // accessors here.
    this.transitWheelchairAccessibility = lazyAttributes.getTransitWheelchairAccessibility();
    this.streetWheelchairAccessibility = lazyAttributes.getStreetWheelchairAccessibility();
    this.supportsConcessionPricing = lazyAttributes.getSupportsConcessionPricing();
    // Clearing the helper switches the accessors over to the final fields and releases it for
    // collection.
    this.lazyAttributes = null;
  }

  @Override
  public List<ModeInfo> transitModes() {
    return transitModes;
  }

  @Override
  public ParatransitInfo paratransit() {
    return paratransit;
  }

  @Override
  public boolean transitWheelchairAccessibility() {
    // Read into a local once, because the volatile field may turn null between a check and a
    // second read.
    LazyRegionInfoAttributes lazyAttributes = this.lazyAttributes;
    return lazyAttributes != null
        ? lazyAttributes.getTransitWheelchairAccessibility()
        : this.transitWheelchairAccessibility;
  }

  @Override
  public boolean streetWheelchairAccessibility() {
    LazyRegionInfoAttributes lazyAttributes = this.lazyAttributes;
    return lazyAttributes != null
        ? lazyAttributes.getStreetWheelchairAccessibility()
        : this.streetWheelchairAccessibility;
  }

  @Override
  public boolean supportsConcessionPricing() {
    LazyRegionInfoAttributes lazyAttributes = this.lazyAttributes;
    return lazyAttributes != null
        ? lazyAttributes.getSupportsConcessionPricing()
        : this.supportsConcessionPricing;
  }

  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    // Exact class check; equality covers every field, including flags that were filled with
    // defaults.
    return another instanceof ImmutableRegionInfo
        && equalTo((ImmutableRegionInfo) another);
  }

  private boolean equalTo(ImmutableRegionInfo another) {
    return valuesEqual(this.transitModes, another.transitModes)
        && valuesEqual(this.paratransit, another.paratransit)
        && this.transitWheelchairAccessibility == another.transitWheelchairAccessibility
        && this.streetWheelchairAccessibility == another.streetWheelchairAccessibility
        && this.supportsConcessionPricing == another.supportsConcessionPricing;
  }

  @Override
  public int hashCode() {
    // Each step computes h = h*33 + part, starting from 5381; a boolean contributes 1231 for true
    // and 1237 for false, the same values as Boolean.hashCode.
    int h = 5381;
    h += (h << 5) + hashCodeOf(this.transitModes);
    h += (h << 5) + hashCodeOf(this.paratransit);
    h += (h << 5) + (this.transitWheelchairAccessibility ? 1231 : 1237);
    h += (h << 5) + (this.streetWheelchairAccessibility ? 1231 : 1237);
    h += (h << 5) + (this.supportsConcessionPricing ? 1231 : 1237);
    return h;
  }

  @Override
  public String toString() {
    // Prints null for an absent transitModes or paratransit.
    return "RegionInfo"
        + "{transitModes=" + transitModes
        + ", paratransit=" + paratransit
        + ", transitWheelchairAccessibility=" + transitWheelchairAccessibility
        + ", streetWheelchairAccessibility=" + streetWheelchairAccessibility
        + ", supportsConcessionPricing=" + supportsConcessionPricing
        + "}";
  }

  public static ImmutableRegionInfoBuilder builder() {
    return new ImmutableRegionInfoBuilder();
  }

  private static <T> T checkNotNull(T reference, String errorMessage) {
    if (reference == null) {
      throw new NullPointerException(errorMessage);
    }
    return reference;
  }

  private static int hashCodeOf(Object o) {
    return o != null ? o.hashCode() : 0;
  }

  private static boolean valuesEqual(Object o1, Object o2) {
    return o1 == o2 || (o1 != null && o1.equals(o2));
  }

  /**
   * Example: a builder list of one mode becomes a singletonList, and one of three modes becomes an
   * unmodifiable ArrayList copy, so later builder additions cannot reach an already built value.
   */
  private static <T> List<T> copyOf(boolean mutableOriginal, List<T> list) {
    switch (list.size()) {
      case 0: return Collections.emptyList();
      case 1: return Collections.singletonList(list.get(0));
      default:
        if (mutableOriginal) {
          return Collections.unmodifiableList(new ArrayList<>(list));
        } else {
          // Reached only with mutableOriginal false: the caller's list is trimmed and wrapped in
          // place, not copied.
          if (list instanceof ArrayList<?>) {
            ((ArrayList<?>) list).trimToSize();
          }
          return Collections.unmodifiableList(list);
        }
    }
  }

  /**
   * Collects attributes for one ImmutableRegionInfo; initBits holds one bit per boolean flag,
   * starting with all three set (0x7), and a bit is cleared when its flag is assigned.
   */
  public static final class ImmutableRegionInfoBuilder  {
    private static final long INIT_BIT_TRANSIT_WHEELCHAIR_ACCESSIBILITY = 0x1L;
    private static final long INIT_BIT_STREET_WHEELCHAIR_ACCESSIBILITY = 0x2L;
    private static final long INIT_BIT_SUPPORTS_CONCESSION_PRICING = 0x4L;
    private long initBits = 0x7L;

    private List<ModeInfo> transitModes = null;
    private ParatransitInfo paratransit;
    private boolean transitWheelchairAccessibility;
    private boolean streetWheelchairAccessibility;
    private boolean supportsConcessionPricing;

    private ImmutableRegionInfoBuilder() {
    }

    /**
     * Creates the list on first use, so a builder with no modes added builds a null transitModes;
     * a null element throws NullPointerException.
     */
    public final ImmutableRegionInfoBuilder addTransitMode(ModeInfo element) {
      if (this.transitModes == null) {
        this.transitModes = new ArrayList<ModeInfo>();
      }
      this.transitModes.add(checkNotNull(element, "transitModes element"));
      return this;
    }

    public final ImmutableRegionInfoBuilder addAllTransitModes(Iterable<? extends ModeInfo> elements) {
      // A null iterable throws; an empty one still creates the list, which is how an empty JSON
      // array becomes an empty, non-null transitModes.
      checkNotNull(elements, "transitModes element");
      if (this.transitModes == null) {
        this.transitModes = new ArrayList<ModeInfo>();
      }
      for (ModeInfo element : elements) {
        this.transitModes.add(checkNotNull(element, "transitModes element"));
      }
      return this;
    }

    /**
     * Paratransit has no init bit; null is accepted and simply means absent.
     */
    public final ImmutableRegionInfoBuilder setParatransit(ParatransitInfo paratransit) {
      this.paratransit = paratransit;
      return this;
    }

    public final ImmutableRegionInfoBuilder setTransitWheelchairAccessibility(boolean transitWheelchairAccessibility) {
      this.transitWheelchairAccessibility = transitWheelchairAccessibility;
      // Clears bit 0x1 so the constructor keeps this value instead of computing a default; false
      // counts as set too.
      initBits &= ~INIT_BIT_TRANSIT_WHEELCHAIR_ACCESSIBILITY;
      return this;
    }

    public final ImmutableRegionInfoBuilder setStreetWheelchairAccessibility(boolean streetWheelchairAccessibility) {
      this.streetWheelchairAccessibility = streetWheelchairAccessibility;
      initBits &= ~INIT_BIT_STREET_WHEELCHAIR_ACCESSIBILITY;
      return this;
    }

    public final ImmutableRegionInfoBuilder setSupportsConcessionPricing(boolean supportsConcessionPricing) {
      this.supportsConcessionPricing = supportsConcessionPricing;
      initBits &= ~INIT_BIT_SUPPORTS_CONCESSION_PRICING;
      return this;
    }

    /**
     * No required attributes are checked; unset flags are resolved during construction, which
     * throws IllegalStateException on a default cycle.
     */
    public ImmutableRegionInfo build() {
      return new ImmutableRegionInfo(this);
    }

    /**
     * True once the setter has run at least once.
     */
    private boolean isTransitWheelchairAccessibilitySet() {
      return (initBits & INIT_BIT_TRANSIT_WHEELCHAIR_ACCESSIBILITY) == 0;
    }

    private boolean isStreetWheelchairAccessibilitySet() {
      return (initBits & INIT_BIT_STREET_WHEELCHAIR_ACCESSIBILITY) == 0;
    }

    private boolean isSupportsConcessionPricingSet() {
      return (initBits & INIT_BIT_SUPPORTS_CONCESSION_PRICING) == 0;
    }
  }

  // Resolves default attribute values once during construction and detects initializer cycles.
  private final class LazyRegionInfoAttributes {
    private boolean transitWheelchairAccessibility;
    /**
     * Stage byte for the flag above: 0 means uninitialized, -1 means its default is being
     * computed, and 1 means resolved.
     */
    private byte transitWheelchairAccessibilityBuildStage;
    private boolean streetWheelchairAccessibility;
    private byte streetWheelchairAccessibilityBuildStage;
    private boolean supportsConcessionPricing;
    private byte supportsConcessionPricingBuildStage;

    LazyRegionInfoAttributes() {
      this.transitWheelchairAccessibilityBuildStage = 0;
      this.streetWheelchairAccessibilityBuildStage = 0;
      this.supportsConcessionPricingBuildStage = 0;
    }

    boolean getTransitWheelchairAccessibility() {
      // Reaching this getter while the same flag's default is still being computed means the
      // default depends on itself, directly or through other flags.
      if (transitWheelchairAccessibilityBuildStage == STAGE_INITIALIZING) {
        throw new IllegalStateException(cycleErrorMessage());
      }
      if (transitWheelchairAccessibilityBuildStage == STAGE_UNINITIALIZED) {
        transitWheelchairAccessibilityBuildStage = STAGE_INITIALIZING;
        // Calls RegionInfo's own accessor, bypassing this class's override; if that code reads
        // another flag, it reenters this helper through the accessors.
        this.transitWheelchairAccessibility = ImmutableRegionInfo.super.transitWheelchairAccessibility();
        transitWheelchairAccessibilityBuildStage = STAGE_INITIALIZED;
      }
      return this.transitWheelchairAccessibility;
    }

    void setTransitWheelchairAccessibility(boolean transitWheelchairAccessibility) {
      this.transitWheelchairAccessibility = transitWheelchairAccessibility;
      // A builder-supplied value marks the flag resolved, so its default is never computed.
      transitWheelchairAccessibilityBuildStage = STAGE_INITIALIZED;
    }

    boolean getStreetWheelchairAccessibility() {
      if (streetWheelchairAccessibilityBuildStage == STAGE_INITIALIZING) {
        throw new IllegalStateException(cycleErrorMessage());
      }
      if (streetWheelchairAccessibilityBuildStage == STAGE_UNINITIALIZED) {
        streetWheelchairAccessibilityBuildStage = STAGE_INITIALIZING;
        this.streetWheelchairAccessibility = ImmutableRegionInfo.super.streetWheelchairAccessibility();
        streetWheelchairAccessibilityBuildStage = STAGE_INITIALIZED;
      }
      return this.streetWheelchairAccessibility;
    }

    void setStreetWheelchairAccessibility(boolean streetWheelchairAccessibility) {
      this.streetWheelchairAccessibility = streetWheelchairAccessibility;
      streetWheelchairAccessibilityBuildStage = STAGE_INITIALIZED;
    }

    boolean getSupportsConcessionPricing() {
      if (supportsConcessionPricingBuildStage == STAGE_INITIALIZING) {
        throw new IllegalStateException(cycleErrorMessage());
      }
      if (supportsConcessionPricingBuildStage == STAGE_UNINITIALIZED) {
        supportsConcessionPricingBuildStage = STAGE_INITIALIZING;
        this.supportsConcessionPricing = ImmutableRegionInfo.super.supportsConcessionPricing();
        supportsConcessionPricingBuildStage = STAGE_INITIALIZED;
      }
      return this.supportsConcessionPricing;
    }

    void setSupportsConcessionPricing(boolean supportsConcessionPricing) {
      this.supportsConcessionPricing = supportsConcessionPricing;
      supportsConcessionPricingBuildStage = STAGE_INITIALIZED;
    }

    private String cycleErrorMessage() {
      // Lists every flag caught mid-computation, for example [transitWheelchairAccessibility,
      // supportsConcessionPricing] when two defaults call each other.
      List<String> attributes = new ArrayList<String>();
      if (transitWheelchairAccessibilityBuildStage == STAGE_INITIALIZING) attributes.add("transitWheelchairAccessibility");
      if (streetWheelchairAccessibilityBuildStage == STAGE_INITIALIZING) attributes.add("streetWheelchairAccessibility");
      if (supportsConcessionPricingBuildStage == STAGE_INITIALIZING) attributes.add("supportsConcessionPricing");
      return "Cannot build RegionInfo, attribute initializers form cycle " + attributes;
    }
  }
}
