package elrilin.tripgo.data.stops;

import com.google.gson.annotations.JsonAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson always goes through GsonAdaptersPayLoad for this type. That adapter uses the builder, so
 * the same required attributes are enforced on read.
 */
@JsonAdapter(GsonAdaptersPayLoad.class)
public final class ImmutablePayLoad implements PayLoad {
    /**
     * region and code are never null in a built instance. name may be null.
     */
    private final String region;
    private final String name;
    private final String code;

    /**
     * Reached only from Builder.build(), after the required-bit check has passed.
     */
    private ImmutablePayLoad(String region, String name, String code) {
        this.region = region;
        this.name = name;
        this.code = code;
    }

    /**
     * @return The value of the {@code region} attribute
     */
    @Override
    public String region() {
        return region;
    }

    /**
     * @return The value of the {@code name} attribute
     */
    @Override
    public String name() {
        return name;
    }

    /**
     * @return The value of the {@code code} attribute
     */
    @Override
    public String code() {
        return code;
    }

    /**
     * This instance is equal to all instances of {@code ImmutablePayLoad} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(Object another) {
        if (this == another) return true;
        return another instanceof ImmutablePayLoad
                && matches((ImmutablePayLoad) another);
    }

    /**
     * region and code are compared directly because build() guarantees they are non-null. Only
     * name needs the null-safe compare.
     */
    private boolean matches(ImmutablePayLoad another) {
        return region.equals(another.region)
                && equalsNullable(name, another.name)
                && code.equals(another.code);
    }

    /**
     * Computes a hash code from attributes: {@code region}, {@code name}, {@code code}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        // Each step computes h = 33 * h + value, with int overflow wrapping. The first step gives
        // 177573 + region.hashCode(), and a null name adds 0. The order of the attributes changes
        // the result.
        int h = 5381;
        h += (h << 5) + region.hashCode();
        h += (h << 5) + hashCodeOrZero(name);
        h += (h << 5) + code.hashCode();
        return h;
    }

    /**
     * Prints the immutable value {@code PayLoad} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return "PayLoad{"
                + "region=" + region
                + ", name=" + name
                + ", code=" + code
                + "}";
    }

    /**
     * Creates a builder for {@link ImmutablePayLoad ImmutablePayLoad}.
     * <pre>
     * ImmutablePayLoad.builder()
     *    .region(String) // required {@link PayLoad#region() region}
     *    .name(String | null) // nullable {@link PayLoad#name() name}
     *    .code(String) // required {@link PayLoad#code() code}
     *    .build();
     * </pre>
     * @return A new ImmutablePayLoad builder
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds instances of type {@link ImmutablePayLoad ImmutablePayLoad}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     */
    public static final class Builder {
        /**
         * Each required attribute owns one bit. initBits starts at 0x3 with both bits set, each
         * setter clears its own bit, and build() succeeds only at 0. For example, setting only
         * region leaves 0x2, and the message then names code.
         */
        private static final long INIT_BIT_REGION = 0x1L;
        private static final long INIT_BIT_CODE = 0x2L;
        private long initBits = 0x3L;

        private String region;
        private String name;
        private String code;

        private Builder() {
        }

        /**
         * Initializes the value for the {@link PayLoad#region() region} attribute.
         * @param region The value for region
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder region(String region) {
            // A null throws before the bit is cleared, so a failed call leaves region still
            // required. Calling the setter again overwrites the earlier value.
            this.region = requireNonNull(region, "region");
            initBits &= ~INIT_BIT_REGION;
            return this;
        }

        /**
         * Initializes the value for the {@link PayLoad#name() name} attribute.
         * @param name The value for name (can be {@code null})
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder name(String name) {
            // Null is accepted and also replaces any name set earlier.
            this.name = name;
            return this;
        }

        /**
         * Initializes the value for the {@link PayLoad#code() code} attribute.
         * @param code The value for code
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder code(String code) {
            // A null throws before the bit is cleared, so code stays required after a failed call.
            this.code = requireNonNull(code, "code");
            initBits &= ~INIT_BIT_CODE;
            return this;
        }

        /**
         * Builds a new {@link ImmutablePayLoad ImmutablePayLoad}.
         * @return An immutable instance of PayLoad
         * @throws IllegalStateException if any required attributes are missing
         */
        public ImmutablePayLoad build() {
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return new ImmutablePayLoad(
                    region,
                    name,
                    code);
        }

        /**
         * Lists every attribute whose bit is still set, in the order region, code.
         */
        private String formatRequiredAttributesMessage() {
            List<String> attributes = new ArrayList<String>();
            if ((initBits & INIT_BIT_REGION) != 0) attributes.add("region");
            if ((initBits & INIT_BIT_CODE) != 0) attributes.add("code");
            return "Cannot build PayLoad, some of required attributes are not set " + attributes;
        }
    }

    private static int hashCodeOrZero(Object object) {
        return object != null ? object.hashCode() : 0;
    }

    private static boolean equalsNullable(Object first, Object second) {
        return first == second || (first != null && first.equals(second));
    }

    private static <T> T requireNonNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }
}
