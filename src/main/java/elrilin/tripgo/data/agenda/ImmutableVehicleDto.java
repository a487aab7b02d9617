package elrilin.tripgo.data.agenda;

import com.google.gson.annotations.JsonAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson reads and writes this type through the named adapter.
 */
@JsonAdapter(GsonAdaptersVehicleDto.class)
final class ImmutableVehicleDto implements VehicleDto {
  private final String type;
  private final String uuid;
  private final String name;
  private final LocationDto garage;

  /**
   * Only build() calls this, after all four setters rejected nulls, so every field is non-null.
   */
  private ImmutableVehicleDto(String type, String uuid, String name, LocationDto garage) {
    this.type = type;
    this.uuid = uuid;
    this.name = name;
    this.garage = garage;
  }

  @Override
  public String type() {
    return type;
  }

  @Override
  public String uuid() {
    return uuid;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public LocationDto garage() {
    return garage;
  }

  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableVehicleDto
        && equalTo((ImmutableVehicleDto) another);
  }

  /**
   * All four fields are non-null, so plain equals calls are enough.
   */
  private boolean equalTo(ImmutableVehicleDto another) {
    return type.equals(another.type)
        && uuid.equals(another.uuid)
        && name.equals(another.name)
        && garage.equals(another.garage);
  }

  @Override
  public int hashCode() {
    // Each step computes h = h * 33 + field hash, in declaration order.
    int h = 5381;
    h += (h << 5) + type.hashCode();
    h += (h << 5) + uuid.hashCode();
    h += (h << 5) + name.hashCode();
    h += (h << 5) + garage.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "VehicleDto{"
        + "type=" + type
        + ", uuid=" + uuid
        + ", name=" + name
        + ", garage=" + garage
        + "}";
  }

  private static <T> T requireNonNull(T possibleNull, String name) {
    if (possibleNull == null) {
      throw new NullPointerException(name);
    }
    return possibleNull;
  }

  /**
   * Builds instances of type {@link VehicleDto VehicleDto}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code ImmutableVehicleDtoBuilder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static class ImmutableVehicleDtoBuilder {
    private static final long INIT_BIT_TYPE = 0x1L;
    private static final long INIT_BIT_UUID = 0x2L;
    private static final long INIT_BIT_NAME = 0x4L;
    private static final long INIT_BIT_GARAGE = 0x8L;
    /**
     * 0xf holds four bits, so type, uuid, name and garage are all required.
     */
    private long initBits = 0xf;

    private String type;
    private String uuid;
    private String name;
    private LocationDto garage;

    /**
     * Only VehicleDto.VehicleDtoBuilder or its subclasses pass this check.
     */
    public ImmutableVehicleDtoBuilder() {
      // only the public subclass may be instantiated
      if (!(this instanceof VehicleDto.VehicleDtoBuilder)) {
        throw new UnsupportedOperationException("Use: new VehicleDto.Builder()");
      }
    }

    /**
     * Initializes the value for the {@link VehicleDto#type() type} attribute.
     * @param type The value for type 
     * @return {@code this} builder for use in a chained invocation
     */
    public final VehicleDtoBuilder setType(String type) {
      this.type = requireNonNull(type, "type");
      initBits &= ~INIT_BIT_TYPE;
      return (VehicleDtoBuilder) this;
    }

    /**
     * Initializes the value for the {@link VehicleDto#uuid() uuid} attribute.
     * @param uuid The value for uuid 
     * @return {@code this} builder for use in a chained invocation
     */
    public final VehicleDtoBuilder setUuid(String uuid) {
      this.uuid = requireNonNull(uuid, "uuid");
      initBits &= ~INIT_BIT_UUID;
      return (VehicleDtoBuilder) this;
    }

    /**
     * Initializes the value for the {@link VehicleDto#name() name} attribute.
     * @param name The value for name 
     * @return {@code this} builder for use in a chained invocation
     */
    public final VehicleDtoBuilder setName(String name) {
      this.name = requireNonNull(name, "name");
      initBits &= ~INIT_BIT_NAME;
      return (VehicleDtoBuilder) this;
    }

    /**
     * Initializes the value for the {@link VehicleDto#garage() garage} attribute.
     * @param garage The value for garage 
     * @return {@code this} builder for use in a chained invocation
     */
    public final VehicleDtoBuilder setGarage(LocationDto garage) {
      this.garage = requireNonNull(garage, "garage");
      initBits &= ~INIT_BIT_GARAGE;
      return (VehicleDtoBuilder) this;
    }

    /**
     * Builds a new {@link VehicleDto VehicleDto}.
     * @return An immutable instance of VehicleDto
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public VehicleDto build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      // There are no collections, so the fields are passed through without copying.
      return new ImmutableVehicleDto(type, uuid, name, garage);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      if ((initBits & INIT_BIT_TYPE) != 0) attributes.add("type");
      if ((initBits & INIT_BIT_UUID) != 0) attributes.add("uuid");
      if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
      if ((initBits & INIT_BIT_GARAGE) != 0) attributes.add("garage");
      return "Cannot build VehicleDto, some of required attributes are not set " + attributes;
    }
  }
}
