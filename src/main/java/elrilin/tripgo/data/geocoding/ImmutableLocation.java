package elrilin.tripgo.data.geocoding;

import java.util.ArrayList;
import java.util.List;

/**
 * Value type for a coordinate pair. Both lat and lng must be set on the builder. No range is
 * checked, so any double, including NaN, is accepted.
 */
@com.google.gson.annotations.JsonAdapter(GsonAdaptersLocation.class)
final class ImmutableLocation implements Location {
    private final double lat;
    private final double lng;

    private ImmutableLocation(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    @Override
    public double lat() {
        return lat;
    }

    @Override
    public double lng() {
        return lng;
    }

    /**
     * This instance is equal to all instances of {@code ImmutableLocation} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(Object another) {
        if (this == another) return true;
        return another instanceof ImmutableLocation
                && equalTo((ImmutableLocation) another);
    }

    private boolean equalTo(ImmutableLocation another) {
        // Compares bit patterns, so NaN equals NaN and 0.0 differs from -0.0. This keeps equals
        // consistent with the Double hash codes used below.
        return Double.doubleToLongBits(lat) == Double.doubleToLongBits(another.lat)
                && Double.doubleToLongBits(lng) == Double.doubleToLongBits(another.lng);
    }

    /**
     * Computes a hash code from attributes: {@code lat}, {@code lng}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        int h = 5381;
        // Same h * 33 + value step as the other value types; int overflow simply wraps.
        h += (h << 5) + Double.valueOf(lat).hashCode();
        h += (h << 5) + Double.valueOf(lng).hashCode();
        return h;
    }

    /**
     * Prints the immutable value {@code Location} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return "Location{"
                + "lat=" + lat
                + ", lng=" + lng
                + "}";
    }

    /**
     * Creates a builder for {@link ImmutableLocation ImmutableLocation}.
     * @return A new ImmutableLocation builder
     */
    public static LocationBuilder builder() {
        return new LocationBuilder();
    }

    /**
     * Builds instances of type {@link ImmutableLocation ImmutableLocation}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    public static final class LocationBuilder {
        private static final long INIT_BIT_LAT = 0x1L;
        private static final long INIT_BIT_LNG = 0x2L;
        /**
         * 0x3 marks both lat (0x1) and lng (0x2) as unset; each setter clears its own bit.
         */
        private long initBits = 0x3L;

        /**
         * The 0.0 defaults never reach an instance, because build() rejects the builder until both
         * setters have run.
         */
        private double lat;
        private double lng;

        private LocationBuilder() {
        }

        /**
         * Initializes the value for the {@link ImmutableLocation#lat() lat} attribute.
         * @param lat The value for lat
         * @return {@code this} builder for use in a chained invocation
         */
        public final LocationBuilder setLat(double lat) {
            this.lat = lat;
            initBits &= ~INIT_BIT_LAT;
            return this;
        }

        /**
         * Initializes the value for the {@link ImmutableLocation#lng() lng} attribute.
         * @param lng The value for lng
         * @return {@code this} builder for use in a chained invocation
         */
        public final LocationBuilder setLng(double lng) {
            this.lng = lng;
            initBits &= ~INIT_BIT_LNG;
            return this;
        }

        /**
         * Builds a new {@link ImmutableLocation ImmutableLocation}.
         * @return An immutable instance of Location
         * @throws java.lang.IllegalStateException if any required attributes are missing
         */
        public ImmutableLocation build() {
            // If only setLat was called, initBits is 0x2 and the message lists [lng].
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return new ImmutableLocation(lat, lng);
        }

        private String formatRequiredAttributesMessage() {
            List<String> attributes = new ArrayList<>();
            if ((initBits & INIT_BIT_LAT) != 0) attributes.add("lat");
            if ((initBits & INIT_BIT_LNG) != 0) attributes.add("lng");
            return "Cannot build Location, some of required attributes are not set " + attributes;
        }
    }
}
