package elrilin.tripgo.data.geocoding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * ReverseGeocodingResult
 */
@com.google.gson.annotations.JsonAdapter(GsonAdaptersReverseGeocodingResult.class)
final class ImmutableReverseGeocodingResult implements ReverseGeocodingResult {
    /**
     * All three fields are non-null after build(): each setter either rejects null or clones its
     * argument.
     */
    private final AddressComponent[] addressComponents;
    private final String formattedAddress;
    private final String[] types;

    private ImmutableReverseGeocodingResult(AddressComponent[] addressComponents, String formattedAddress, String[] types) {
        this.addressComponents = addressComponents;
        this.formattedAddress = formattedAddress;
        this.types = types;
    }

    /**
     * @return addressComponents
     */
    @Override
    public AddressComponent[] addressComponents() {
        // Returns a shallow copy, so callers cannot replace entries in the stored array. The
        // AddressComponent objects themselves are shared.
        return addressComponents.clone();
    }

    /**
     * @return formattedAddress
     */
    @Override
    public String formattedAddress() {
        return formattedAddress;
    }

    /**
     * @return types
     */
    @Override
    public String[] types() {
        // Copied for the same reason. Strings are immutable, so the copy fully isolates the stored
        // array.
        return types.clone();
    }

    /**
     * This instance is equal to all instances of {@code ImmutableReverseGeocodingResult} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(Object another) {
        if (this == another) return true;
        return another instanceof ImmutableReverseGeocodingResult
                && equalTo((ImmutableReverseGeocodingResult) another);
    }

    private boolean equalTo(ImmutableReverseGeocodingResult another) {
        // Arrays.equals compares elements in order, so the same types in a different order are
        // unequal.
        return Arrays.equals(addressComponents, another.addressComponents)
                && formattedAddress.equals(another.formattedAddress)
                && Arrays.equals(types, another.types);
    }

    /**
     * Computes a hash code from attributes: {@code addressComponents}, {@code formattedAddress}, {@code types}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        int h = 5381;
        // Arrays.hashCode matches the element-wise Arrays.equals above; the arrays' own hashCode
        // would not.
        h += (h << 5) + Arrays.hashCode(addressComponents);
        h += (h << 5) + formattedAddress.hashCode();
        h += (h << 5) + Arrays.hashCode(types);
        return h;
    }

    /**
     * Prints the immutable value {@code ReverseGeocodingResult} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return "ReverseGeocodingResult{"
                + "addressComponents=" + Arrays.toString(addressComponents)
                + ", formattedAddress=" + formattedAddress
                + ", types=" + Arrays.toString(types)
                + "}";
    }

    /**
     * Creates a builder for {@link ImmutableReverseGeocodingResult ImmutableReverseGeocodingResult}.
     * @return A new ImmutableReverseGeocodingResult builder
     */
    public static ReverseGeocodingResultBuilder builder() {
        return new ReverseGeocodingResultBuilder();
    }

    /**
     * Builds instances of type {@link ImmutableReverseGeocodingResult ImmutableReverseGeocodingResult}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    public static final class ReverseGeocodingResultBuilder {
        private static final long INIT_BIT_ADDRESS_COMPONENTS = 0x1L;
        private static final long INIT_BIT_FORMATTED_ADDRESS = 0x2L;
        private static final long INIT_BIT_TYPES = 0x4L;
        /**
         * 0x7 means addressComponents (0x1), formattedAddress (0x2) and types (0x4) all start
         * unset.
         */
        private long initBits = 0x7L;

        private AddressComponent[] addressComponents;
        private String formattedAddress;
        private String[] types;

        private ReverseGeocodingResultBuilder() {
        }

        /**
         * Initializes the value for the {@link ImmutableReverseGeocodingResult#addressComponents() addressComponents} attribute.
         * @param addressComponents The elements for addressComponents
         * @return {@code this} builder for use in a chained invocation
         */
        public final ReverseGeocodingResultBuilder addAddressComponents(AddressComponent... addressComponents) {
            // Each call replaces the stored array; it does not append to earlier calls. A null
            // array throws NullPointerException from clone(). An empty array is accepted.
            this.addressComponents = addressComponents.clone();
            initBits &= ~INIT_BIT_ADDRESS_COMPONENTS;
            return this;
        }

        /**
         * Initializes the value for the {@link ImmutableReverseGeocodingResult#formattedAddress() formattedAddress} attribute.
         * @param formattedAddress The value for formattedAddress
         * @return {@code this} builder for use in a chained invocation
         */
        public final ReverseGeocodingResultBuilder setFormattedAddress(String formattedAddress) {
            this.formattedAddress = checkNotNull(formattedAddress, "formattedAddress");
            initBits &= ~INIT_BIT_FORMATTED_ADDRESS;
            return this;
        }

        /**
         * Initializes the value for the {@link ImmutableReverseGeocodingResult#types() types} attribute.
         * @param types The elements for types
         * @return {@code this} builder for use in a chained invocation
         */
        public final ReverseGeocodingResultBuilder setTypes(String... types) {
            // Cloned so later changes to the caller's array do not reach the builder. A null array
            // throws NullPointerException.
            this.types = types.clone();
            initBits &= ~INIT_BIT_TYPES;
            return this;
        }

        /**
         * Builds a new {@link ImmutableReverseGeocodingResult ImmutableReverseGeocodingResult}.
         * @return An immutable instance of ReverseGeocodingResult
         * @throws java.lang.IllegalStateException if any required attributes are missing
         */
        public ImmutableReverseGeocodingResult build() {
            // With nothing set, initBits stays 0x7 and the message lists all three names.
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return new ImmutableReverseGeocodingResult(addressComponents, formattedAddress, types);
        }

        private String formatRequiredAttributesMessage() {
            List<String> attributes = new ArrayList<>();
            if ((initBits & INIT_BIT_ADDRESS_COMPONENTS) != 0) attributes.add("addressComponents");
            if ((initBits & INIT_BIT_FORMATTED_ADDRESS) != 0) attributes.add("formattedAddress");
            if ((initBits & INIT_BIT_TYPES) != 0) attributes.add("types");
            return "Cannot build ReverseGeocodingResult, some of required attributes are not set " + attributes;
        }
    }

    private static <T> T checkNotNull(T reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }
}
