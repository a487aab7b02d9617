/*
 * Holds a favorite that cannot change after construction. location, stop and order come straight
 * from a Builder, while id and type are resolved once in the constructor. A LazyAttributes helper
 * either takes the builder's id and type or falls back to Favorite's generateId (a random UUID)
 * and getType (0). The resolved values are then stored in final fields and the helper is dropped.
 * equals, hashCode and toString cover all five fields, and the Builder refuses to build until
 * setOrder has been called.
 */
package com.ixtevik.android.tripplanner.favorites.model;

import com.google.gson.annotations.JsonAdapter;
import com.elrilin.android.common.model.Location;
import com.elrilin.android.common.model.ScheduledStop;

import java.util.ArrayList;
import java.util.List;

@JsonAdapter(GsonAdaptersFavorite.class)
public final class ImmutableFavorite extends Favorite {
  private final Location location;
  private final ScheduledStop stop;
  private final int order;
  private final String id;
  private final int type;

  /**
   * lazy is non-null only while the constructor runs. generateId and getType check it, so calls
   * made during construction are answered by the helper rather than by the final fields, which are
   * not yet assigned.
   */
  private transient volatile LazyAttributes lazy = new LazyAttributes();

  private ImmutableFavorite(Builder builder) {
    this.location = builder.location;
    this.stop = builder.stop;
    this.order = builder.order;
    // Explicit values are set on the helper first, so the lazy getters fall back to the superclass
    // defaults only for attributes the builder left out.
    if (builder.id != null) {
      lazy.setId(builder.id);
    }
    if (builder.isTypeSet()) {
      lazy.setType(builder.type);
    }
    this.id = lazy.getId();
    this.type = lazy.getType();
    // Setting lazy to null switches generateId and getType over to the final fields for the rest
    // of the object's life.
    this.lazy = null;
  }

  @Override
  public Location getLocation() {
    return location;
  }

  @Override
  public ScheduledStop getStop() {
    return stop;
  }

  @Override
  public int getOrder() {
    return order;
  }

  @Override
  public String generateId() {
    return lazy != null ? lazy.getId() : this.id;
  }

  @Override
  public int getType() {
    return lazy != null ? lazy.getType() : this.type;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    return o instanceof ImmutableFavorite
        && equalsFields((ImmutableFavorite) o);
  }

  private boolean equalsFields(ImmutableFavorite that) {
    // id is never null here, because both setId and the lazy fallback reject null.
    return objectsEqual(location, that.location)
        && objectsEqual(stop, that.stop)
        && order == that.order
        && id.equals(that.id)
        && type == that.type;
  }

  @Override
  public int hashCode() {
    // Each step h += (h << 5) + x equals h = h * 33 + x, starting from 5381 and wrapping on int
    // overflow. For example, a null location turns the first step into 5381 * 33 + 0 = 177573.
    int h = 5381;
    h += (h << 5) + hashCodeOrZero(location);
    h += (h << 5) + hashCodeOrZero(stop);
    h += (h << 5) + order;
    h += (h << 5) + id.hashCode();
    h += (h << 5) + type;
    return h;
  }

  @Override
  public String toString() {
    return "Favorite{"
        + "location=" + location
        + ", stop=" + stop
        + ", order=" + order
        + ", id=" + id
        + ", type=" + type
        + "}";
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * The two constants have the same value but live in separate masks: requiredBits tracks
     * required fields still missing, and optionalBits tracks optional fields that have been set.
     */
    private static final long INIT_BIT_ORDER = 0x1L;
    private static final long OPT_BIT_TYPE = 0x1L;

    private long requiredBits;
    private long optionalBits;
    private Location location;
    private ScheduledStop stop;
    private int order;
    private String id;
    private int type;

    private Builder() {
      // The builder starts with order marked as missing; setOrder clears that bit, and build
      // checks that the mask is zero.
      requiredBits = INIT_BIT_ORDER;
    }

    public final Builder copyFrom(Favorite instance) {
      // A null location or stop is skipped, so it does not overwrite a value already on this
      // builder, while order, id and type are always copied. On a plain Favorite the id copied
      // from generateId is a new random UUID.
      requireNonNull(instance, "instance");
      Location locationValue = instance.getLocation();
      if (locationValue != null) {
        setLocation(locationValue);
      }
      ScheduledStop stopValue = instance.getStop();
      if (stopValue != null) {
        setStop(stopValue);
      }
      setOrder(instance.getOrder());
      setId(instance.generateId());
      setType(instance.getType());
      return this;
    }

    public final Builder setLocation(Location location) {
      this.location = location;
      return this;
    }

    public final Builder setStop(ScheduledStop stop) {
      this.stop = stop;
      return this;
    }

    public final Builder setOrder(int order) {
      this.order = order;
      requiredBits &= ~INIT_BIT_ORDER;
      return this;
    }

    public final Builder setId(String id) {
      this.id = requireNonNull(id, "id");
      return this;
    }

    public final Builder setType(int type) {
      this.type = type;
      optionalBits |= OPT_BIT_TYPE;
      return this;
    }

    public ImmutableFavorite build() {
      // Throws when order was never set, for example on a builder given only a location and a
      // stop.
      if (requiredBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableFavorite(this);
    }

    private boolean isTypeSet() {
      return (optionalBits & OPT_BIT_TYPE) != 0;
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((requiredBits & INIT_BIT_ORDER) != 0) attributes.add("order");
      return "Cannot build Favorite, some of required attributes are not set " + attributes;
    }
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) throw new NullPointerException(message);
    return object;
  }

  private static int hashCodeOrZero(Object object) {
    return object != null ? object.hashCode() : 0;
  }

  private static boolean objectsEqual(Object a, Object b) {
    return a == b || (a != null && a.equals(b));
  }

  // Resolves id and type once during construction; state -1 marks an initializer in progress.
  private final class LazyAttributes {
    private byte idState;
    private byte typeState;

    private String id;
    private int type;

    LazyAttributes() {
      this.idState = 0;
      this.typeState = 0;
    }

    String getId() {
      if (idState == -1) {
        throw new IllegalStateException(formatInitCycleMessage());
      }
      // State 0 means unresolved. The state is set to -1 before calling the superclass so that a
      // re-entrant getId is detected, and it becomes 1 once the value is cached.
      if (idState == 0) {
        idState = -1;
        // ImmutableFavorite.super.generateId skips this class's override and reaches Favorite's
        // random UUID, instead of calling back into lazy.
        this.id = requireNonNull(ImmutableFavorite.super.generateId(), "id");
        idState = 1;
      }
      return id;
    }

    void setId(String id) {
      this.id = id;
      // Setting state 1 makes getId return this value without calling the superclass default.
      idState = 1;
    }

    int getType() {
      if (typeState == -1) {
        throw new IllegalStateException(formatInitCycleMessage());
      }
      if (typeState == 0) {
        typeState = -1;
        this.type = ImmutableFavorite.super.getType();
        typeState = 1;
      }
      return type;
    }

    void setType(int type) {
      this.type = type;
      typeState = 1;
    }

    /**
     * Lists each attribute whose state is -1, meaning its initializer is still running.
     */
    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (idState == -1) attributes.add("id");
      if (typeState == -1) attributes.add("type");
      return "Cannot build Favorite, attribute initializers form cycle " + attributes;
    }
  }
}
