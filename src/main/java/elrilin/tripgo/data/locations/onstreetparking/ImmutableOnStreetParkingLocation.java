package elrilin.tripgo.data.locations.onstreetparking;

import java.util.ArrayList;
import java.util.List;

import elrilin.tripkit.routing.ModeInfo;

/**
 * name, modeInfo, onStreetParkingDetails, id, lat and lng are required. Only address may be left
 * unset, and then it stays null.
 */
@com.google.gson.annotations.JsonAdapter(GsonAdaptersOnStreetParkingLocation.class) public final class ImmutableOnStreetParkingLocation
        implements OnStreetParkingLocation {
    private final String name;
    private final ModeInfo modeInfo;
    private final OnStreetParkingDetails onStreetParkingDetails;
    private final String id;
    private final double lat;
    private final double lng;
    private final String address;

    private ImmutableOnStreetParkingLocation(
            String name,
            ModeInfo modeInfo,
            OnStreetParkingDetails onStreetParkingDetails,
            String id,
            double lat,
            double lng,
            String address) {
        this.name = name;
        this.modeInfo = modeInfo;
        this.onStreetParkingDetails = onStreetParkingDetails;
        this.id = id;
        this.lat = lat;
        this.lng = lng;
        this.address = address;
    }

    /**
     * @return The value of the {@code name} attribute
     */
    @Override
    public String locationId() {
        return name;
    }

    /**
     * @return The value of the {@code modeInfo} attribute
     */
    @Override
    public ModeInfo modeInfo() {
        return modeInfo;
    }

    /**
     * @return The value of the {@code onStreetParkingDetails} attribute
     */
    @Override
    public OnStreetParkingDetails details() {
        return onStreetParkingDetails;
    }

    /**
     * @return The value of the {@code id} attribute
     */
    @Override
    public String name() {
        return id;
    }

    /**
     * @return The value of the {@code lat} attribute
     */
    @Override
    public double latitude() {
        return lat;
    }

    /**
     * @return The value of the {@code lng} attribute
     */
    @Override
    public double longitude() {
        return lng;
    }

    /**
     * @return The value of the {@code address} attribute
     */
    @Override
    public String address() {
        return address;
    }

    /**
     * This instance is equal to all instances of {@code ImmutableOnStreetParkingLocation} that have equal attribute
     * values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(Object another) {
        if (this == another) return true;
        return another instanceof ImmutableOnStreetParkingLocation
                && fieldsEqual((ImmutableOnStreetParkingLocation) another);
    }

    private boolean fieldsEqual(ImmutableOnStreetParkingLocation another) {
        // Only address can be null, because the builder rejects null for the other references, so
        // direct equals() calls are used for them. Coordinates are compared by bit pattern, so NaN
        // equals NaN but 0.0 does not equal -0.0.
        return name.equals(another.name)
                && modeInfo.equals(another.modeInfo)
                && onStreetParkingDetails.equals(another.onStreetParkingDetails)
                && id.equals(another.id)
                && Double.doubleToLongBits(lat) == Double.doubleToLongBits(another.lat)
                && Double.doubleToLongBits(lng) == Double.doubleToLongBits(another.lng)
                && nullSafeEquals(address, another.address);
    }

    /**
     * Computes a hash code from attributes: {@code name}, {@code modeInfo}, {@code onStreetParkingDetails},
     * {@code id}, {@code lat}, {@code lng}, {@code address}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        // Each step computes h = h * 33 + fieldHash in wrapping int arithmetic, starting from
        // 5381.
        int h = 5381;
        h += (h << 5) + name.hashCode();
        h += (h << 5) + modeInfo.hashCode();
        h += (h << 5) + onStreetParkingDetails.hashCode();
        h += (h << 5) + id.hashCode();
        // Double.hashCode is derived from doubleToLongBits. It therefore agrees with the
        // bit-pattern comparison in fieldsEqual, and equal instances hash equally.
        h += (h << 5) + Double.valueOf(lat).hashCode();
        h += (h << 5) + Double.valueOf(lng).hashCode();
        h += (h << 5) + nullSafeHash(address);
        return h;
    }

    /**
     * Prints the immutable value {@code OnStreetParkingLocation} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return "OnStreetParkingLocation{"
                + "name=" + name
                + ", modeInfo=" + modeInfo
                + ", onStreetParkingDetails=" + onStreetParkingDetails
                + ", id=" + id
                + ", lat=" + lat
                + ", lng=" + lng
                + ", address=" + address
                + "}";
    }

    /**
     * Creates a builder for {@link ImmutableOnStreetParkingLocation ImmutableOnStreetParkingLocation}.
     * @return A new ImmutableOnStreetParkingLocation builder
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds instances of type {@link ImmutableOnStreetParkingLocation ImmutableOnStreetParkingLocation}. Initialize
     * attributes and then invoke the {@link #build()} method to create an immutable instance.
     */
    public static final class Builder {
        /**
         * Each required attribute owns one bit. A set bit means that attribute has not been set
         * yet.
         */
        private static final long INIT_BIT_NAME = 0x1L;
        private static final long INIT_BIT_MODE_INFO = 0x2L;
        private static final long INIT_BIT_ON_STREET_PARKING_DETAILS = 0x4L;
        private static final long INIT_BIT_ID = 0x8L;
        private static final long INIT_BIT_LAT = 0x10L;
        private static final long INIT_BIT_LNG = 0x20L;
        /**
         * 0x3f has the six low bits set, one for each required attribute. Each setter clears its
         * bit, and build() requires the value to reach 0.
         */
        private long initBits = 0x3fL;

        private String name;
        private ModeInfo modeInfo;
        private OnStreetParkingDetails onStreetParkingDetails;
        private String id;
        private double lat;
        private double lng;
        private String address;

        private Builder() {
        }

        /**
         * Initializes the value for the {@link OnStreetParkingLocation#locationId() name} attribute.
         *
         * @param name The value for name
         */
        public final Builder setName(String name) {
            // requireNonNull runs before the bit is cleared. A null argument therefore throws and
            // leaves the attribute still marked as missing. Setting a second time overwrites the
            // value.
            this.name = requireNonNull(name, "name");
            initBits &= ~INIT_BIT_NAME;
            return this;
        }

        /**
         * Initializes the value for the {@link OnStreetParkingLocation#modeInfo() modeInfo} attribute.
         *
         * @param modeInfo The value for modeInfo
         */
        public final Builder setModeInfo(ModeInfo modeInfo) {
            this.modeInfo = requireNonNull(modeInfo, "modeInfo");
            initBits &= ~INIT_BIT_MODE_INFO;
            return this;
        }

        /**
         * Initializes the value for the {@link OnStreetParkingLocation#details() onStreetParkingDetails} attribute.
         *
         * @param onStreetParkingDetails The value for onStreetParkingDetails
         */
        public final Builder setOnStreetParkingDetails(OnStreetParkingDetails onStreetParkingDetails) {
            this.onStreetParkingDetails = requireNonNull(onStreetParkingDetails, "onStreetParkingDetails");
            initBits &= ~INIT_BIT_ON_STREET_PARKING_DETAILS;
            return this;
        }

        /**
         * Initializes the value for the {@link OnStreetParkingLocation#name() id} attribute.
         *
         * @param id The value for id
         */
        public final Builder setId(String id) {
            this.id = requireNonNull(id, "id");
            initBits &= ~INIT_BIT_ID;
            return this;
        }

        /**
         * Initializes the value for the {@link OnStreetParkingLocation#latitude() lat} attribute.
         *
         * @param lat The value for lat
         */
        public final Builder setLat(double lat) {
            // Primitive, so there is no null check. The default 0.0 does not count as set: setLat
            // must be called even when the latitude is 0.0.
            this.lat = lat;
            initBits &= ~INIT_BIT_LAT;
            return this;
        }

        /**
         * Initializes the value for the {@link OnStreetParkingLocation#longitude() lng} attribute.
         *
         * @param lng The value for lng
         */
        public final Builder setLng(double lng) {
            this.lng = lng;
            initBits &= ~INIT_BIT_LNG;
            return this;
        }

        /**
         * Initializes the value for the {@link OnStreetParkingLocation#address() address} attribute.
         *
         * @param address The value for address
         */
        public final Builder setAddress(String address) {
            // Not tracked in initBits. Null is accepted and build() succeeds without it.
            this.address = address;
            return this;
        }

        /**
         * Builds a new {@link ImmutableOnStreetParkingLocation ImmutableOnStreetParkingLocation}.
         * @return An immutable instance of OnStreetParkingLocation
         * @throws java.lang.IllegalStateException if any required attributes are missing
         */
        public ImmutableOnStreetParkingLocation build() {
            // For example, with only name and id set, initBits is 0x3f & ~0x1 & ~0x8 = 0x36. The
            // message then lists modeInfo, onStreetParkingDetails, lat and lng.
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return new ImmutableOnStreetParkingLocation(
                    name,
                    modeInfo,
                    onStreetParkingDetails,
                    id,
                    lat,
                    lng,
                    address);
        }

        /**
         * Lists every attribute whose bit is still set, in bit order, so that a single failure
         * reports all missing attributes.
         */
        private String formatRequiredAttributesMessage() {
            List<String> attributes = new ArrayList<>();
            if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
            if ((initBits & INIT_BIT_MODE_INFO) != 0) attributes.add("modeInfo");
            if ((initBits & INIT_BIT_ON_STREET_PARKING_DETAILS) != 0) attributes.add("onStreetParkingDetails");
            if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
            if ((initBits & INIT_BIT_LAT) != 0) attributes.add("lat");
            if ((initBits & INIT_BIT_LNG) != 0) attributes.add("lng");
            return "Cannot build OnStreetParkingLocation, some of required attributes are not set " + attributes;
        }
    }

    private static <T> T requireNonNull(T object, String message) {
        if (object == null) throw new NullPointerException(message);
        return object;
    }

    private static int nullSafeHash(Object object) {
        return object != null ? object.hashCode() : 0;
    }

    private static boolean nullSafeEquals(Object one, Object another) {
        return one == another || (one != null && one.equals(another));
    }
}
