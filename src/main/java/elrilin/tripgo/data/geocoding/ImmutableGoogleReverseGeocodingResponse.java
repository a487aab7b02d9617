package elrilin.tripgo.data.geocoding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * GoogleReverseGeocodingResponse
 */
@com.google.gson.annotations.JsonAdapter(GsonAdaptersGoogleReverseGeocodingResponse.class)
public final class ImmutableGoogleReverseGeocodingResponse implements GoogleReverseGeocodingResponse {
    private final List<ReverseGeocodingResult> results;
    private final GeocodingStatus status;

    /**
     * Only build() calls this, after status was set and results copied, so neither field is ever
     * null.
     */
    private ImmutableGoogleReverseGeocodingResponse(List<ReverseGeocodingResult> results, GeocodingStatus status) {
        this.results = results;
        this.status = status;
    }

    /**
     * @return results
     */
    @Override
    public List<ReverseGeocodingResult> getResults() {
        // The returned list is unmodifiable; adding to it throws UnsupportedOperationException.
        return results;
    }

    /**
     * @return status
     */
    @Override
    public GeocodingStatus getStatus() {
        return status;
    }

    /**
     * This instance is equal to all instances of {@code ImmutableGoogleReverseGeocodingResponse} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(Object another) {
        if (this == another) return true;
        return another instanceof ImmutableGoogleReverseGeocodingResponse
                && equalTo((ImmutableGoogleReverseGeocodingResponse) another);
    }

    private boolean equalTo(ImmutableGoogleReverseGeocodingResponse another) {
        return results.equals(another.results)
                && status.equals(another.status);
    }

    /**
     * Computes a hash code from attributes: {@code results}, {@code status}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        int h = 5381;
        // Each step is h * 33 + value, with int overflow wrapping. Example: if both hashes are 0,
        // h becomes 5381 * 33 = 177573, then 177573 * 33 = 5859909.
        h += (h << 5) + results.hashCode();
        h += (h << 5) + status.hashCode();
        return h;
    }

    /**
     * Prints the immutable value {@code GoogleReverseGeocodingResponse} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return "GoogleReverseGeocodingResponse{"
                + "results=" + results
                + ", status=" + status
                + "}";
    }

    /**
     * Creates a builder for {@link ImmutableGoogleReverseGeocodingResponse ImmutableGoogleReverseGeocodingResponse}.
     * @return A new ImmutableGoogleReverseGeocodingResponse builder
     */
    public static GoogleReverseGeocodingResponseBuilder builder() {
        return new GoogleReverseGeocodingResponseBuilder();
    }

    /**
     * Builds instances of type {@link ImmutableGoogleReverseGeocodingResponse ImmutableGoogleReverseGeocodingResponse}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    public static final class GoogleReverseGeocodingResponseBuilder {
        private static final long INIT_BIT_STATUS = 0x1L;
        /**
         * One bit per required attribute still unset. Only status is required, so an empty results
         * list is allowed.
         */
        private long initBits = 0x1L;

        private List<ReverseGeocodingResult> results = new ArrayList<>();
        private GeocodingStatus status;

        private GoogleReverseGeocodingResponseBuilder() {
        }

        /**
         * Adds one element to {@code results} list.
         * @param element A results element
         * @return {@code this} builder for use in a chained invocation
         */
        public final GoogleReverseGeocodingResponseBuilder addResult(ReverseGeocodingResult element) {
            // Null elements are rejected here, so the built list never holds null.
            this.results.add(checkNotNull(element, "results element"));
            return this;
        }

        /**
         * Initializes the value for the {@link ImmutableGoogleReverseGeocodingResponse#getStatus() status} attribute.
         * @param status The value for status
         * @return {@code this} builder for use in a chained invocation
         */
        public final GoogleReverseGeocodingResponseBuilder setStatus(GeocodingStatus status) {
            this.status = checkNotNull(status, "status");
            // Clearing the bit marks status as set. Calling setStatus again just replaces the
            // value.
            initBits &= ~INIT_BIT_STATUS;
            return this;
        }

        /**
         * Builds a new {@link ImmutableGoogleReverseGeocodingResponse ImmutableGoogleReverseGeocodingResponse}.
         * @return An immutable instance of GoogleReverseGeocodingResponse
         * @throws java.lang.IllegalStateException if any required attributes are missing
         */
        public ImmutableGoogleReverseGeocodingResponse build() {
            // Any remaining bit means a required attribute was never set.
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            // The list is copied, so results added to this builder after build() do not reach the
            // built instance.
            return new ImmutableGoogleReverseGeocodingResponse(copyOfList(true, results), status);
        }

        private String formatRequiredAttributesMessage() {
            List<String> attributes = new ArrayList<>();
            if ((initBits & INIT_BIT_STATUS) != 0) attributes.add("status");
            return "Cannot build GoogleReverseGeocodingResponse, some of required attributes are not set " + attributes;
        }
    }

    /**
     * Sizes 0 and 1 become the shared empty list and a singleton list. Larger lists are wrapped
     * unmodifiable. With checkNulls true they are copied first; otherwise the given list itself is
     * wrapped, and trimmed if it is an ArrayList.
     */
    private static <T> List<T> copyOfList(boolean checkNulls, List<T> list) {
        switch (list.size()) {
            case 0:
                List<T> emptyList = Collections.emptyList();
                return emptyList;
            case 1:
                List<T> singletonList = Collections.singletonList(list.get(0));
                return singletonList;
            default:
                if (checkNulls) {
                    return Collections.unmodifiableList(new ArrayList<>(list));
                } else if (list instanceof ArrayList) {
                    ((ArrayList) list).trimToSize();
                    return Collections.unmodifiableList(list);
                } else {
                    return Collections.unmodifiableList(list);
                }
        }
    }

    /**
     * Throws NullPointerException with the given message rather than let null be stored.
     */
    private static <T> T checkNotNull(T reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }
}
