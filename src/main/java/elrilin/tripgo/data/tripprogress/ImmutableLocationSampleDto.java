/*
 * Immutable value for one location sample holding five primitive fields, together with the builder
 * that creates it. The builder tracks unset fields in a bitmask, and build refuses to create an
 * instance until all five fields are set. The builder's constructor works only when called from
 * the public LocationSampleDto.LocationSampleDtoBuilder subclass. Equality compares fields by
 * value, with doubles compared by bit pattern. The hash mixes the same fields, so equal instances
 * hash equally.
 */
package elrilin.tripgo.data.tripprogress;

import com.google.gson.annotations.JsonAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The annotation makes Gson use the sample adapter even when it is asked for this concrete class
 * directly.
 */
@JsonAdapter(GsonAdaptersLocationSampleDto.class)
final class ImmutableLocationSampleDto implements LocationSampleDto {
  private final long timestamp;
  private final double latitude;
  private final double longitude;
  private final int bearing;
  private final int speed;

  /**
   * Private, so instances come only from the builder once all five fields are set.
   */
  private ImmutableLocationSampleDto(
      long timestamp,
      double latitude,
      double longitude,
      int bearing,
      int speed) {
    this.timestamp = timestamp;
    this.latitude = latitude;
    this.longitude = longitude;
    this.bearing = bearing;
    this.speed = speed;
  }

  @Override
  public long timestamp() {
    return timestamp;
  }

  @Override
  public double latitude() {
    return latitude;
  }

  @Override
  public double longitude() {
    return longitude;
  }

  @Override
  public int bearing() {
    return bearing;
  }

  @Override
  public int speed() {
    return speed;
  }

  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableLocationSampleDto
        && isEqualTo((ImmutableLocationSampleDto) another);
  }

  private boolean isEqualTo(ImmutableLocationSampleDto another) {
    // Comparing bit patterns makes NaN equal to NaN and 0.0 differ from -0.0, which agrees with
    // the Double hash codes used below.
    return timestamp == another.timestamp
        && Double.doubleToLongBits(latitude) == Double.doubleToLongBits(another.latitude)
        && Double.doubleToLongBits(longitude) == Double.doubleToLongBits(another.longitude)
        && bearing == another.bearing
        && speed == another.speed;
  }

  @Override
  public int hashCode() {
    // Each step computes h = 33 * h + fieldHash, since h + (h << 5) is 33h, and int overflow
    // simply wraps. The long is folded from its high and low halves, as Long.hashCode does.
    int h = 5381;
    h += (h << 5) + (int) (timestamp ^ (timestamp >>> 32));
    h += (h << 5) + Double.valueOf(latitude).hashCode();
    h += (h << 5) + Double.valueOf(longitude).hashCode();
    h += (h << 5) + bearing;
    h += (h << 5) + speed;
    return h;
  }

  @Override
  public String toString() {
    return "LocationSampleDto{"
        + "timestamp=" + timestamp
        + ", latitude=" + latitude
        + ", longitude=" + longitude
        + ", bearing=" + bearing
        + ", speed=" + speed
        + "}";
  }

  public static class ImmutableLocationSampleDtoBuilder {
    /**
     * Five low bits, one per field: timestamp 0x1, latitude 0x2, longitude 0x4, bearing 0x8, speed
     * 0x10. Each setter clears its bit. Setting a field again only overwrites its value.
     */
    private long unsetBits = 0x1f;
    private long timestamp;
    private double latitude;
    private double longitude;
    private int bearing;
    private int speed;

    public ImmutableLocationSampleDtoBuilder() {
      // Creating this builder directly throws; only the subclass passes this check.
      if (!(this instanceof LocationSampleDto.LocationSampleDtoBuilder)) throw new UnsupportedOperationException("Use: new LocationSampleDto.Builder()");
    }

    public final LocationSampleDto.LocationSampleDtoBuilder setTimestamp(long timestamp) {
      this.timestamp = timestamp;
      unsetBits &= ~0x1L;
      // The cast always holds, because the constructor only lets subclass instances exist.
      return (LocationSampleDto.LocationSampleDtoBuilder) this;
    }

    public final LocationSampleDto.LocationSampleDtoBuilder setLatitude(double latitude) {
      this.latitude = latitude;
      unsetBits &= ~0x2L;
      return (LocationSampleDto.LocationSampleDtoBuilder) this;
    }

    public final LocationSampleDto.LocationSampleDtoBuilder setLongitude(double longitude) {
      this.longitude = longitude;
      unsetBits &= ~0x4L;
      return (LocationSampleDto.LocationSampleDtoBuilder) this;
    }

    public final LocationSampleDto.LocationSampleDtoBuilder setBearing(int bearing) {
      this.bearing = bearing;
      unsetBits &= ~0x8L;
      return (LocationSampleDto.LocationSampleDtoBuilder) this;
    }

    public final LocationSampleDto.LocationSampleDtoBuilder setSpeed(int speed) {
      this.speed = speed;
      unsetBits &= ~0x10L;
      return (LocationSampleDto.LocationSampleDtoBuilder) this;
    }

    public LocationSampleDto build() {
      // For example, after setting only timestamp and speed, unsetBits is 0x1f & ~0x1 & ~0x10 =
      // 0x0e. That leaves latitude, longitude and bearing reported as missing.
      if (unsetBits != 0) throw new IllegalStateException(formatRequiredAttributesMessage());
      return new ImmutableLocationSampleDto(
          timestamp,
          latitude,
          longitude,
          bearing,
          speed);
    }

    /**
     * Lists the missing fields in declaration order by testing each bit of unsetBits.
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      if ((unsetBits & 0x1L) != 0) attributes.add("timestamp");
      if ((unsetBits & 0x2L) != 0) attributes.add("latitude");
      if ((unsetBits & 0x4L) != 0) attributes.add("longitude");
      if ((unsetBits & 0x8L) != 0) attributes.add("bearing");
      if ((unsetBits & 0x10L) != 0) attributes.add("speed");
      return "Cannot build LocationSampleDto, some of required attributes are not set " + attributes;
    }
  }
}
