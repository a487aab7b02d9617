/*
 * Holds an immutable pair of opening and closing time strings for a parking restriction,
 * serialised by GsonAdaptersRestrictionTimeDto. Its Builder requires both values, marks each one
 * as set by clearing a bit, and build() refuses to construct until both bits are clear. Because of
 * that, both fields are non-null in every built instance, and equals and hashCode rely on it.
 */
package elrilin.tripgo.data.locations.onstreetparking;

import com.google.gson.annotations.JsonAdapter;

import java.util.ArrayList;
import java.util.List;

@JsonAdapter(
    value = GsonAdaptersRestrictionTimeDto.class
)
public final class ImmutableRestrictionTimeDto implements RestrictionTimeDto {
  private final String closes;
  private final String opens;

  private ImmutableRestrictionTimeDto(String closes, String opens) {
    this.closes = closes;
    this.opens = opens;
  }

  @Override
  public String startTime() {
    // startTime() returns the opens value, and endTime() below returns closes.
    return opens;
  }

  @Override
  public String endTime() {
    return closes;
  }

  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableRestrictionTimeDto
        && equalTo((ImmutableRestrictionTimeDto) another);
  }

  private boolean equalTo(ImmutableRestrictionTimeDto another) {
    // Direct equals calls are safe here because the builder rejects null for both fields.
    return closes.equals(another.closes)
        && opens.equals(another.opens);
  }

  @Override
  public int hashCode() {
    int h = 5381;
    // The same h * 33 + fieldHash scheme as the other DTOs, applied to closes and then opens.
    // Swapping the two values therefore gives a different hash.
    h += (h << 5) + closes.hashCode();
    h += (h << 5) + opens.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "RestrictionTimeDto{"
        + "closes=" + closes
        + ", opens=" + opens
        + "}";
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Bit 0x1 stands for closes and 0x2 for opens. Together they form the starting mask 0x3.
     */
    private static final long INIT_BIT_CLOSES = 0x1L;
    private static final long INIT_BIT_OPENS = 0x2L;
    // One bit per required attribute that has not been set yet
    private long initBits = 0x3L;

    private String closes;
    private String opens;

    private Builder() {
    }

    public final Builder setCloses(String closes) {
      this.closes = requireNonNull(closes, "closes");
      initBits &= ~INIT_BIT_CLOSES;
      return this;
    }

    public final Builder setOpens(String opens) {
      this.opens = requireNonNull(opens, "opens");
      initBits &= ~INIT_BIT_OPENS;
      return this;
    }

    public ImmutableRestrictionTimeDto build() {
      // For example, calling only setOpens leaves initBits at 0x1, so build() throws and the
      // message names only "closes".
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableRestrictionTimeDto(closes, opens);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      if ((initBits & INIT_BIT_CLOSES) != 0) attributes.add("closes");
      if ((initBits & INIT_BIT_OPENS) != 0) attributes.add("opens");
      return "Cannot build RestrictionTimeDto, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Throws before the caller can store the value or clear its bit, so a null argument leaves the
   * builder unchanged.
   */
  private static <T> T requireNonNull(T obj, String message) {
    if (obj == null) {
      throw new NullPointerException(message);
    }
    return obj;
  }
}
