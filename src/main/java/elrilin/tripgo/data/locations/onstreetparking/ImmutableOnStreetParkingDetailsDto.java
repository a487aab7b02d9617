package elrilin.tripgo.data.locations.onstreetparking;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every attribute is optional. The builder has no required-attribute bits and build() never
 * throws, so any field, including both lists, may be null.
 */
@com.google.gson.annotations.JsonAdapter(GsonAdaptersOnStreetParkingDetailsDto.class) public final class ImmutableOnStreetParkingDetailsDto
        implements OnStreetParkingDetailsDto {
    private final String actualRate;
    private final Integer availableSpaces;
    private final Integer totalSpaces;
    private final Long lastUpdate;
    /**
     * Null means no add method was ever called. An addAll call with an empty iterable gives an
     * empty list instead, and equals() treats null and empty as different.
     */
    private final List<RestrictionDto> restrictions;
    private final List<String> paymentTypes;

    private ImmutableOnStreetParkingDetailsDto(String actualRate, Integer availableSpaces, Integer totalSpaces,
            Long lastUpdate, List<RestrictionDto> restrictions, List<String> paymentTypes) {
        this.actualRate = actualRate;
        this.availableSpaces = availableSpaces;
        this.totalSpaces = totalSpaces;
        this.lastUpdate = lastUpdate;
        this.restrictions = restrictions;
        this.paymentTypes = paymentTypes;
    }

    /**
     * @return The value of the {@code actualRate} attribute
     */
    @Override
    public String name() {
        return actualRate;
    }

    /**
     * @return The value of the {@code availableSpaces} attribute
     */
    @Override
    public Integer totalSpaces() {
        return availableSpaces;
    }

    /**
     * @return The value of the {@code totalSpaces} attribute
     */
    @Override
    public Integer freeSpaces() {
        return totalSpaces;
    }

    /**
     * @return The value of the {@code lastUpdate} attribute
     */
    @Override
    public Long updatedAt() {
        return lastUpdate;
    }

    /**
     * @return The value of the {@code restrictions} attribute
     */
    @Override
    public List<RestrictionDto> restrictions() {
        return restrictions;
    }

    /**
     * @return The value of the {@code paymentTypes} attribute
     */
    @Override
    public List<String> tags() {
        return paymentTypes;
    }

    /**
     * This instance is equal to all instances of {@code ImmutableOnStreetParkingDetailsDto} that have equal attribute
     * values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(Object another) {
        if (this == another) return true;
        // instanceof is false for null, so equals(null) returns false without reaching
        // fieldsEqual.
        return another instanceof ImmutableOnStreetParkingDetailsDto
                && fieldsEqual((ImmutableOnStreetParkingDetailsDto) another);
    }

    /**
     * Every field goes through nullSafeEquals because any of them may be null. Two null fields
     * count as equal.
     */
    private boolean fieldsEqual(ImmutableOnStreetParkingDetailsDto another) {
        return nullSafeEquals(actualRate, another.actualRate) && nullSafeEquals(availableSpaces, another.availableSpaces)
                && nullSafeEquals(totalSpaces, another.totalSpaces) && nullSafeEquals(lastUpdate, another.lastUpdate)
                && nullSafeEquals(restrictions, another.restrictions) && nullSafeEquals(paymentTypes, another.paymentTypes);
    }

    /**
     * Computes a hash code from attributes: {@code actualRate}, {@code availableSpaces}, {@code totalSpaces},
     * {@code lastUpdate}, {@code restrictions}, {@code paymentTypes}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        // Each step computes h = h * 33 + fieldHash in wrapping int arithmetic, starting from
        // 5381. A null field adds 0, so the first step alone turns 5381 into 177573.
        int h = 5381;
        h += (h << 5) + nullSafeHash(actualRate);
        h += (h << 5) + nullSafeHash(availableSpaces);
        h += (h << 5) + nullSafeHash(totalSpaces);
        h += (h << 5) + nullSafeHash(lastUpdate);
        h += (h << 5) + nullSafeHash(restrictions);
        h += (h << 5) + nullSafeHash(paymentTypes);
        return h;
    }

    /**
     * Prints the immutable value {@code OnStreetParkingDetailsDto} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return "OnStreetParkingDetailsDto{"
                + "actualRate=" + actualRate
                + ", availableSpaces=" + availableSpaces
                + ", totalSpaces=" + totalSpaces
                + ", lastUpdate=" + lastUpdate
                + ", restrictions=" + restrictions
                + ", paymentTypes=" + paymentTypes
                + "}";
    }

    /**
     * Creates a builder for {@link ImmutableOnStreetParkingDetailsDto ImmutableOnStreetParkingDetailsDto}.
     * @return A new ImmutableOnStreetParkingDetailsDto builder
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds instances of type {@link ImmutableOnStreetParkingDetailsDto ImmutableOnStreetParkingDetailsDto}. Initialize
     * attributes and then invoke the {@link #build()} method to create an immutable instance.
     */
    public static final class Builder {
        private String actualRate;
        private Integer availableSpaces;
        private Integer totalSpaces;
        private Long lastUpdate;
        /**
         * Both lists stay null until the first add call. That lets build() keep "never set" (null)
         * apart from "set but empty".
         */
        private List<RestrictionDto> restrictions = null;
        private List<String> paymentTypes = null;

        private Builder() {
        }

        /**
         * Initializes the value for the {@link OnStreetParkingDetailsDto#name() actualRate} attribute.
         *
         * @param actualRate The value for actualRate
         */
        public final Builder setActualRate(String actualRate) {
            this.actualRate = actualRate;
            return this;
        }

        /**
         * Initializes the value for the {@link OnStreetParkingDetailsDto#totalSpaces() availableSpaces} attribute.
         *
         * @param availableSpaces The value for availableSpaces
         */
        public final Builder setAvailableSpaces(Integer availableSpaces) {
            this.availableSpaces = availableSpaces;
            return this;
        }

        /**
         * Initializes the value for the {@link OnStreetParkingDetailsDto#freeSpaces() totalSpaces} attribute.
         *
         * @param totalSpaces The value for totalSpaces
         */
        public final Builder setTotalSpaces(Integer totalSpaces) {
            this.totalSpaces = totalSpaces;
            return this;
        }

        /**
         * Initializes the value for the {@link OnStreetParkingDetailsDto#updatedAt() lastUpdate} attribute.
         *
         * @param lastUpdate The value for lastUpdate
         */
        public final Builder setLastUpdate(Long lastUpdate) {
            this.lastUpdate = lastUpdate;
            return this;
        }

        /**
         * Adds one element to {@link OnStreetParkingDetailsDto#restrictions() restrictions} list.
         *
         * @param element A restrictions element
         */
        public final Builder addRestriction(RestrictionDto element) {
            if (this.restrictions == null) {
                this.restrictions = new ArrayList<>();
            }
            // A null element throws NullPointerException. Elements added by earlier calls stay in
            // the builder.
            this.restrictions.add(requireNonNull(element, "restrictions element"));
            return this;
        }

        /**
         * Adds elements to {@link OnStreetParkingDetailsDto#restrictions() restrictions} list.
         *
         * @param elements An iterable of restrictions elements
         */
        public final Builder addAllRestrictions(Iterable<? extends RestrictionDto> elements) {
            // A null iterable throws before the list is created, so the builder is unchanged. A
            // null element partway through leaves the elements before it already added.
            requireNonNull(elements, "restrictions element");
            if (this.restrictions == null) {
                this.restrictions = new ArrayList<>();
            }
            for (RestrictionDto element : elements) {
                this.restrictions.add(requireNonNull(element, "restrictions element"));
            }
            return this;
        }

        /**
         * Adds one element to {@link OnStreetParkingDetailsDto#tags() paymentTypes} list.
         *
         * @param element A paymentTypes element
         */
        public final Builder addPaymentType(String element) {
            if (this.paymentTypes == null) {
                this.paymentTypes = new ArrayList<>();
            }
            this.paymentTypes.add(requireNonNull(element, "paymentTypes element"));
            return this;
        }

        /**
         * Adds elements to {@link OnStreetParkingDetailsDto#tags() paymentTypes} list.
         *
         * @param elements An iterable of paymentTypes elements
         */
        public final Builder addAllPaymentTypes(Iterable<String> elements) {
            requireNonNull(elements, "paymentTypes element");
            if (this.paymentTypes == null) {
                this.paymentTypes = new ArrayList<>();
            }
            for (String element : elements) {
                this.paymentTypes.add(requireNonNull(element, "paymentTypes element"));
            }
            return this;
        }

        /**
         * Builds a new {@link ImmutableOnStreetParkingDetailsDto ImmutableOnStreetParkingDetailsDto}.
         *
         * @return An immutable instance of OnStreetParkingDetailsDto
         */
        public ImmutableOnStreetParkingDetailsDto build() {
            // The lists are copied here, so adding to this builder after build() does not change
            // instances already built. The builder can be reused.
            return new ImmutableOnStreetParkingDetailsDto(actualRate, availableSpaces, totalSpaces, lastUpdate, restrictions == null ? null : immutableCopy(true, restrictions), paymentTypes == null ? null : immutableCopy(true, paymentTypes));
        }
    }

    /**
     * Throws NullPointerException whose message names the attribute being set.
     */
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

    /**
     * An empty input returns the shared empty list and a single element returns a singleton list.
     * Larger inputs get an unmodifiable wrapper. Every call here passes true, so the result never
     * shares storage with the builder's list.
     */
    private static <T> List<T> immutableCopy(boolean copyCollection, List<T> input) {
        switch (input.size()) {
        case 0: return Collections.emptyList();
        case 1: return Collections.singletonList(input.get(0));
        default:
            if (copyCollection) return Collections.unmodifiableList(new ArrayList<>(input));
            if (input instanceof ArrayList<?>) ((ArrayList<?>) input).trimToSize();
            return Collections.unmodifiableList(input);
        }
    }
}
