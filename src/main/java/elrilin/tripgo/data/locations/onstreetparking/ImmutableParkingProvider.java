package elrilin.tripgo.data.locations.onstreetparking;

import java.util.ArrayList;
import java.util.List;

import elrilin.tripgo.data.locations.carparks.ParkingOperator;

/**
 * provider is required. build() throws IllegalStateException if setProvider was never called.
 */
@com.google.gson.annotations.JsonAdapter(GsonAdaptersParkingProvider.class) public final class ImmutableParkingProvider implements ParkingProvider {
    private final ParkingOperator provider;

    private ImmutableParkingProvider(ParkingOperator provider) {
        this.provider = provider;
    }

    /**
     * @return The value of the {@code provider} attribute
     */
    @Override
    public ParkingOperator operator() {
        return provider;
    }

    /**
     * This instance is equal to all instances of {@code ImmutableParkingProvider} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(Object another) {
        if (this == another) return true;
        return another instanceof ImmutableParkingProvider
                && fieldsEqual((ImmutableParkingProvider) another);
    }

    private boolean fieldsEqual(ImmutableParkingProvider another) {
        // Called without a null check because the builder rejects a null provider.
        return provider.equals(another.provider);
    }

    /**
     * Computes a hash code from attributes: {@code provider}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        int h = 5381;
        // Starting from 5381, this gives 177573 + the provider hash, with int overflow wrapping.
        h += (h << 5) + provider.hashCode();
        return h;
    }

    /**
     * Prints the immutable value {@code ParkingProvider} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return "ParkingProvider{"
                + "provider=" + provider
                + "}";
    }

    /**
     * Creates a builder for {@link ImmutableParkingProvider ImmutableParkingProvider}.
     * @return A new ImmutableParkingProvider builder
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds instances of type {@link ImmutableParkingProvider ImmutableParkingProvider}. Initialize attributes and
     * then invoke the {@link #build()} method to create an immutable instance.
     */
    public static final class Builder {
        private static final long INIT_BIT_PROVIDER = 0x1L;
        private long initBits = 0x1L;

        private ParkingOperator provider;

        private Builder() {
        }

        /**
         * Initializes the value for the {@link ParkingProvider#operator() provider} attribute.
         *
         * @param provider The value for provider
         */
        public final Builder setProvider(ParkingOperator provider) {
            // A null provider throws NullPointerException and leaves the bit set, so the attribute
            // still counts as missing.
            this.provider = requireNonNull(provider, "provider");
            initBits &= ~INIT_BIT_PROVIDER;
            return this;
        }

        /**
         * Builds a new {@link ImmutableParkingProvider ImmutableParkingProvider}.
         * @return An immutable instance of ParkingProvider
         * @throws java.lang.IllegalStateException if any required attributes are missing
         */
        public ImmutableParkingProvider build() {
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return new ImmutableParkingProvider(provider);
        }

        private String formatRequiredAttributesMessage() {
            List<String> attributes = new ArrayList<>();
            if ((initBits & INIT_BIT_PROVIDER) != 0) attributes.add("provider");
            return "Cannot build ParkingProvider, some of required attributes are not set " + attributes;
        }
    }

    private static <T> T requireNonNull(T object, String message) {
        if (object == null) throw new NullPointerException(message);
        return object;
    }
}
