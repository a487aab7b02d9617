package elrilin.tripgo.data.locations.onstreetparking;

import java.util.ArrayList;
import java.util.List;

/**
 * The single attribute onStreetParking is required. build() throws IllegalStateException if it was
 * never set.
 */
@com.google.gson.annotations.JsonAdapter(GsonAdaptersOnStreetParkingLocationDto.class) public final class ImmutableOnStreetParkingLocationDto
        implements OnStreetParkingLocationDto {
    private final OnStreetParkingDetailsDto onStreetParking;

    private ImmutableOnStreetParkingLocationDto(OnStreetParkingDetailsDto onStreetParking) {
        this.onStreetParking = onStreetParking;
    }

    /**
     * @return The value of the {@code onStreetParking} attribute
     */
    @Override
    public OnStreetParkingDetailsDto details() {
        return onStreetParking;
    }

    /**
     * This instance is equal to all instances of {@code ImmutableOnStreetParkingLocationDto} that have equal attribute
     * values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(Object another) {
        if (this == another) return true;
        return another instanceof ImmutableOnStreetParkingLocationDto
                && fieldsEqual((ImmutableOnStreetParkingLocationDto) another);
    }

    private boolean fieldsEqual(ImmutableOnStreetParkingLocationDto another) {
        // Called without a null check because the builder rejects null for onStreetParking.
        return onStreetParking.equals(another.onStreetParking);
    }

    /**
     * Computes a hash code from attributes: {@code onStreetParking}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        int h = 5381;
        // Starting from 5381, this gives 5381 * 33 + the details hash = 177573 + the details hash,
        // with int overflow wrapping.
        h += (h << 5) + onStreetParking.hashCode();
        return h;
    }

    /**
     * Prints the immutable value {@code OnStreetParkingLocationDto} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return "OnStreetParkingLocationDto{"
                + "onStreetParking=" + onStreetParking
                + "}";
    }

    /**
     * Creates a builder for {@link ImmutableOnStreetParkingLocationDto ImmutableOnStreetParkingLocationDto}.
     * @return A new ImmutableOnStreetParkingLocationDto builder
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds instances of type {@link ImmutableOnStreetParkingLocationDto ImmutableOnStreetParkingLocationDto}.
     * Initialize attributes and then invoke the {@link #build()} method to create an immutable instance.
     */
    public static final class Builder {
        private static final long INIT_BIT_ON_STREET_PARKING = 0x1L;
        /**
         * Starts with the only required bit set. setOnStreetParking clears it.
         */
        private long initBits = 0x1L;

        private OnStreetParkingDetailsDto onStreetParking;

        private Builder() {
        }

        /**
         * Initializes the value for the {@link OnStreetParkingLocationDto#details() onStreetParking} attribute.
         *
         * @param onStreetParking The value for onStreetParking
         */
        public final Builder setOnStreetParking(OnStreetParkingDetailsDto onStreetParking) {
            // A null argument throws NullPointerException before the bit is cleared, so a later
            // build() still reports onStreetParking as missing.
            this.onStreetParking = requireNonNull(onStreetParking, "onStreetParking");
            initBits &= ~INIT_BIT_ON_STREET_PARKING;
            return this;
        }

        /**
         * Builds a new {@link ImmutableOnStreetParkingLocationDto ImmutableOnStreetParkingLocationDto}.
         * @return An immutable instance of OnStreetParkingLocationDto
         * @throws java.lang.IllegalStateException if any required attributes are missing
         */
        public ImmutableOnStreetParkingLocationDto build() {
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return new ImmutableOnStreetParkingLocationDto(onStreetParking);
        }

        private String formatRequiredAttributesMessage() {
            List<String> attributes = new ArrayList<>();
            if ((initBits & INIT_BIT_ON_STREET_PARKING) != 0) attributes.add("onStreetParking");
            return "Cannot build OnStreetParkingLocationDto, some of required attributes are not set " + attributes;
        }
    }

    private static <T> T requireNonNull(T object, String message) {
        if (object == null) throw new NullPointerException(message);
        return object;
    }
}
