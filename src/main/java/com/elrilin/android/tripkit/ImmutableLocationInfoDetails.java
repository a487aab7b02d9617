package com.elrilin.android.tripkit;

/**
 * Immutable implementation of {@link LocationInfoDetails}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableLocationInfoDetails.builder()}.
 */
@com.google.gson.annotations.JsonAdapter(GsonAdaptersLocationInfoDetails.class)
public final class ImmutableLocationInfoDetails extends LocationInfoDetails {
    /**
     * Both attributes are optional and may be null, so this type has no required attributes.
     */
    private final String w3w;
    private final String w3wInfoUrl;

    private ImmutableLocationInfoDetails(String w3w, String w3wInfoUrl) {
        this.w3w = w3w;
        this.w3wInfoUrl = w3wInfoUrl;
    }

    /**
     * @return the value of {@code w3w} attribute
     */
    @Override
    public String getW3w() {
        return w3w;
    }

    /**
     * @return the value of {@code w3wInfoUrl} attribute
     */
    @Override
    public String getW3wInfoUrl() {
        return w3wInfoUrl;
    }

    /**
     * This instance is equal to all instances of {@code ImmutableLocationInfoDetails} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(Object another) {
        if (this == another) return true;
        return another instanceof ImmutableLocationInfoDetails
            && equalTo((ImmutableLocationInfoDetails) another);
    }

    /**
     * Two instances whose attributes are both null are equal.
     */
    private boolean equalTo(ImmutableLocationInfoDetails another) {
        return nullSafeEquals(w3w, another.w3w)
            && nullSafeEquals(w3wInfoUrl, another.w3wInfoUrl);
    }

    /**
     * Computes a hash code from attributes: {@code w3w}, {@code w3wInfoUrl}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        // With both attributes null, the result is 5381 * 33 * 33 = 5859909, since null hashes to
        // 0.
        int h = 5381;
        h += (h << 5) + nullableHashCode(w3w);
        h += (h << 5) + nullableHashCode(w3wInfoUrl);
        return h;
    }

    /**
     * Prints the immutable value {@code LocationInfoDetails} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return "LocationInfoDetails{"
            + "w3w=" + w3w
            + ", w3wInfoURL=" + w3wInfoUrl
            + "}";
    }

    /**
     * Creates a builder for {@link ImmutableLocationInfoDetails ImmutableLocationInfoDetails}.
     * <pre>
     * ImmutableLocationInfoDetails.builder()
     *    .setW3w(@Nullable String) // optional {@link LocationInfoDetails#getW3w() w3w}
     *    .setW3wInfoUrl(@Nullable String) // optional {@link LocationInfoDetails#getW3wInfoUrl() w3wInfoUrl}
     *    .build();
     * </pre>
     * @return A new ImmutableLocationInfoDetails builder
     */
    public static LocationInfoDetailsBuilder builder() {
        return new LocationInfoDetailsBuilder();
    }

    /**
     * Builds instances of type {@link ImmutableLocationInfoDetails ImmutableLocationInfoDetails}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code LocationInfoDetailsBuilder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    public static final class LocationInfoDetailsBuilder {

        /**
         * No init bits are kept, because nothing here is required.
         */
        private String w3w;
        private String w3wInfoUrl;

        private LocationInfoDetailsBuilder() {
        }

        /**
         * Initializes the value for the {@link LocationInfoDetails#getW3w() w3w} attribute.
         * @param w3w The value for w3w (can be {@code null})
         * @return {@code this} builder for use in a chained invocation
         */
        public final LocationInfoDetailsBuilder setW3w(String w3w) {
            this.w3w = w3w;
            return this;
        }

        /**
         * Initializes the value for the {@link LocationInfoDetails#getW3wInfoUrl() w3wInfoUrl} attribute.
         * @param w3wInfoUrl The value for w3wInfoUrl (can be {@code null})
         * @return {@code this} builder for use in a chained invocation
         */
        public final LocationInfoDetailsBuilder setW3wInfoUrl(String w3wInfoUrl) {
            this.w3wInfoUrl = w3wInfoUrl;
            return this;
        }

        /**
         * Builds a new {@link ImmutableLocationInfoDetails ImmutableLocationInfoDetails}.
         * @return An immutable instance of LocationInfoDetails
         */
        public ImmutableLocationInfoDetails build() {
            // Never throws. A builder with nothing set yields an instance whose attributes are
            // both null.
            return new ImmutableLocationInfoDetails(w3w, w3wInfoUrl);
        }
    }

    private static int nullableHashCode(Object o) {
        return o != null ? o.hashCode() : 0;
    }

    private static boolean nullSafeEquals(Object a, Object b) {
        // True for two nulls or the same reference. Otherwise a.equals(b) decides.
        return a == b || (a != null && a.equals(b));
    }
}
