/*
 * Holds one parking restriction as an immutable value read from or written to JSON through
 * GsonAdaptersRestrictionDto. A Builder collects the fields, tracks which required ones are still
 * unset in a bit mask, and only build() reaches the private constructor. Because of that check,
 * color, parkingSymbol, type and daysAndTimes are non-null in every built instance, while
 * maximumParkingMinutes may be null. equals, hashCode and toString compare or print all five
 * fields, and the interface accessors map onto them under different names.
 */
package elrilin.tripgo.data.locations.onstreetparking;

import com.google.gson.annotations.JsonAdapter;

import java.util.ArrayList;
import java.util.List;

@JsonAdapter(
    value = GsonAdaptersRestrictionDto.class
)
public final class ImmutableRestrictionDto implements RestrictionDto {
  /**
   * Exposed through type(), not through an accessor of the same name.
   */
  private final String color;
  /**
   * The only optional field, and the only one that can be null, so equalTo and hashCode handle it
   * with null-aware helpers.
   */
  private final Integer maximumParkingMinutes;
  private final String parkingSymbol;
  private final String type;
  private final RestrictionDayAndTimeDto daysAndTimes;

  private ImmutableRestrictionDto(String color, Integer maximumParkingMinutes, String parkingSymbol, String type, RestrictionDayAndTimeDto daysAndTimes) {
    this.color = color;
    this.maximumParkingMinutes = maximumParkingMinutes;
    this.parkingSymbol = parkingSymbol;
    this.type = type;
    this.daysAndTimes = daysAndTimes;
  }

  @Override
  public String type() {
    return color;
  }

  @Override
  public Integer maxStayMinutes() {
    return maximumParkingMinutes;
  }

  @Override
  public String permit() {
    return parkingSymbol;
  }

  @Override
  public String description() {
    // Returns the type field, which the builder sets through setType.
    return type;
  }

  @Override
  public RestrictionDayAndTimeDto dayAndTime() {
    return daysAndTimes;
  }

  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableRestrictionDto
        && equalTo((ImmutableRestrictionDto) another);
  }

  private boolean equalTo(ImmutableRestrictionDto another) {
    // The four required fields are compared with equals directly, since build() has already
    // rejected null for each of them.
    return color.equals(another.color)
        && objectsEqual(maximumParkingMinutes, another.maximumParkingMinutes)
        && parkingSymbol.equals(another.parkingSymbol)
        && type.equals(another.type)
        && daysAndTimes.equals(another.daysAndTimes);
  }

  @Override
  public int hashCode() {
    // Each step is h = h * 33 + fieldHash, because h + (h << 5) equals 33h. For example, after the
    // first step h = 5381 * 33 + color.hashCode(). Overflow wraps silently, as int arithmetic
    // does.
    int h = 5381;
    h += (h << 5) + color.hashCode();
    h += (h << 5) + hashOf(maximumParkingMinutes);
    h += (h << 5) + parkingSymbol.hashCode();
    h += (h << 5) + type.hashCode();
    h += (h << 5) + daysAndTimes.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "RestrictionDto{"
        + "color=" + color
        + ", maximumParkingMinutes=" + maximumParkingMinutes
        + ", parkingSymbol=" + parkingSymbol
        + ", type=" + type
        + ", daysAndTimes=" + daysAndTimes
        + "}";
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private static final long INIT_BIT_COLOR = 0x1L;
    private static final long INIT_BIT_PARKING_SYMBOL = 0x2L;
    private static final long INIT_BIT_TYPE = 0x4L;
    private static final long INIT_BIT_DAYS_AND_TIMES = 0x8L;
    // One bit per required attribute that has not been set yet
    private long initBits = 0xfL;

    private String color;
    private Integer maximumParkingMinutes;
    private String parkingSymbol;
    private String type;
    private RestrictionDayAndTimeDto daysAndTimes;

    private Builder() {
    }

    public final Builder setColor(String color) {
      this.color = requireNonNull(color, "color");
      initBits &= ~INIT_BIT_COLOR;
      return this;
    }

    /**
     * No init bit is tied to this setter, so null is accepted and build() never demands it.
     */
    public final Builder setMaximumParkingMinutes(Integer maximumParkingMinutes) {
      this.maximumParkingMinutes = maximumParkingMinutes;
      return this;
    }

    public final Builder setParkingSymbol(String parkingSymbol) {
      this.parkingSymbol = requireNonNull(parkingSymbol, "parkingSymbol");
      initBits &= ~INIT_BIT_PARKING_SYMBOL;
      return this;
    }

    public final Builder setType(String type) {
      this.type = requireNonNull(type, "type");
      initBits &= ~INIT_BIT_TYPE;
      return this;
    }

    public final Builder setDaysAndTimes(RestrictionDayAndTimeDto daysAndTimes) {
      this.daysAndTimes = requireNonNull(daysAndTimes, "daysAndTimes");
      initBits &= ~INIT_BIT_DAYS_AND_TIMES;
      return this;
    }

    public ImmutableRestrictionDto build() {
      // For example, if only setColor was called, initBits is 0xe, and the message lists
      // parkingSymbol, type and daysAndTimes.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableRestrictionDto(color, maximumParkingMinutes, parkingSymbol, type, daysAndTimes);
    }

    private String formatRequiredAttributesMessage() {
      // Names are added in bit order, so the message lists them in the same order every time.
      List<String> attributes = new ArrayList<String>();
      if ((initBits & INIT_BIT_COLOR) != 0) attributes.add("color");
      if ((initBits & INIT_BIT_PARKING_SYMBOL) != 0) attributes.add("parkingSymbol");
      if ((initBits & INIT_BIT_TYPE) != 0) attributes.add("type");
      if ((initBits & INIT_BIT_DAYS_AND_TIMES) != 0) attributes.add("daysAndTimes");
      return "Cannot build RestrictionDto, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Throws NullPointerException with the attribute name as its message, so a setter fails before
   * its init bit is cleared.
   */
  private static <T> T requireNonNull(T obj, String message) {
    if (obj == null) {
      throw new NullPointerException(message);
    }
    return obj;
  }

  /**
   * A null value contributes 0 to the hash.
   */
  private static int hashOf(Object a) {
    return a != null ? a.hashCode() : 0;
  }

  private static boolean objectsEqual(Object a, Object b) {
    return (a == b) || (a != null && a.equals(b));
  }
}
