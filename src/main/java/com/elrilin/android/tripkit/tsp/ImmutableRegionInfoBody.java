/*
 * Holds one non-null region string as an unchangeable RegionInfoBody, tied to its Gson adapter by
 * @JsonAdapter. Instances come from of(region), which checks for null itself, or from the builder,
 * which checks in setRegion and refuses to build until region is set. Because of this, equals and
 * hashCode can call region methods without null checks.
 */
package com.elrilin.android.tripkit.tsp;

import com.google.gson.annotations.JsonAdapter;

import java.util.ArrayList;
import java.util.List;

@JsonAdapter(GsonAdaptersRegionInfoBody.class)
public final class ImmutableRegionInfoBody implements RegionInfoBody {
  private final String region;

  private ImmutableRegionInfoBody(String region) {
    this.region = checkNotNull(region, "region");
  }

  /**
   * Used by the builder, which has already ensured region is non-null, so no check is repeated
   * here.
   */
  private ImmutableRegionInfoBody(ImmutableRegionInfoBody original, String region) {
    this.region = region;
  }

  @Override
  public String region() {
    return region;
  }

  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableRegionInfoBody
        && equalTo((ImmutableRegionInfoBody) another);
  }

  private boolean equalTo(ImmutableRegionInfoBody another) {
    return region.equals(another.region);
  }

  @Override
  public int hashCode() {
    // The result is 5381*33 + region.hashCode(), which is 177573 plus the string's hash.
    int h = 5381;
    h += (h << 5) + region.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "RegionInfoBody"
        + "{region=" + region
        + "}";
  }

  public static ImmutableRegionInfoBody of(String region) {
    return new ImmutableRegionInfoBody(region);
  }

  public static ImmutableRegionInfoBodyBuilder builder() {
    return new ImmutableRegionInfoBodyBuilder();
  }

  private static <T> T checkNotNull(T reference, String errorMessage) {
    if (reference == null) {
      throw new NullPointerException(errorMessage);
    }
    return reference;
  }

  public static final class ImmutableRegionInfoBodyBuilder {
    private static final long INIT_BIT_REGION = 0x1L;
    private long initBits = 0x1L;

    private String region;

    private ImmutableRegionInfoBodyBuilder() {
    }

    /**
     * Null throws before initBits changes; a later call replaces an earlier region.
     */
    public final ImmutableRegionInfoBodyBuilder setRegion(String region) {
      this.region = checkNotNull(region, "region");
      initBits &= ~INIT_BIT_REGION;
      return this;
    }

    public ImmutableRegionInfoBody build() {
      // Example: builder().build() with no setRegion call throws "Cannot build RegionInfoBody,
      // some of required attributes are not set [region]".
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableRegionInfoBody(null, region);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      if ((initBits & INIT_BIT_REGION) != 0) attributes.add("region");
      return "Cannot build RegionInfoBody, some of required attributes are not set " + attributes;
    }
  }
}
