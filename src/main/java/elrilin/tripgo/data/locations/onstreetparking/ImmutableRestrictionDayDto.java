package elrilin.tripgo.data.locations.onstreetparking;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * name is required. times is optional but never null: it defaults to an empty list.
 */
@com.google.gson.annotations.JsonAdapter(GsonAdaptersRestrictionDayDto.class) public final class ImmutableRestrictionDayDto implements RestrictionDayDto {
    private final String name;
    private final List<RestrictionTimeDto> times;

    private ImmutableRestrictionDayDto(String name, List<RestrictionTimeDto> times) {
        this.name = name;
        this.times = times;
    }

    /**
     * @return The value of the {@code name} attribute
     */
    @Override
    public String dayName() {
        return name;
    }

    /**
     * @return The value of the {@code times} attribute
     */
    @Override
    public List<RestrictionTimeDto> times() {
        return times;
    }

    /**
     * This instance is equal to all instances of {@code ImmutableRestrictionDayDto} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(Object another) {
        if (this == another) return true;
        return another instanceof ImmutableRestrictionDayDto
                && fieldsEqual((ImmutableRestrictionDayDto) another);
    }

    private boolean fieldsEqual(ImmutableRestrictionDayDto another) {
        // Both fields are non-null once built, so direct equals() calls are used.
        return name.equals(another.name)
                && times.equals(another.times);
    }

    /**
     * Computes a hash code from attributes: {@code name}, {@code times}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        int h = 5381;
        // Each step computes h = h * 33 + fieldHash in wrapping int arithmetic, starting from
        // 5381.
        h += (h << 5) + name.hashCode();
        h += (h << 5) + times.hashCode();
        return h;
    }

    /**
     * Prints the immutable value {@code RestrictionDayDto} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return "RestrictionDayDto{"
                + "name=" + name
                + ", times=" + times
                + "}";
    }

    /**
     * Creates a builder for {@link ImmutableRestrictionDayDto ImmutableRestrictionDayDto}.
     * @return A new ImmutableRestrictionDayDto builder
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds instances of type {@link ImmutableRestrictionDayDto ImmutableRestrictionDayDto}. Initialize attributes and
     * then invoke the {@link #build()} method to create an immutable instance.
     */
    public static final class Builder {
        private static final long INIT_BIT_NAME = 0x1L;
        private long initBits = 0x1L;

        private String name;
        /**
         * Starts as an empty list, not null. A day built without any addTime call therefore has an
         * empty times list.
         */
        private List<RestrictionTimeDto> times = new ArrayList<>();

        private Builder() {
        }

        /**
         * Initializes the value for the {@link RestrictionDayDto#dayName() name} attribute.
         *
         * @param name The value for name
         */
        public final Builder setName(String name) {
            // A null name throws NullPointerException before the bit is cleared, so build() still
            // reports name as missing.
            this.name = requireNonNull(name, "name");
            initBits &= ~INIT_BIT_NAME;
            return this;
        }

        /**
         * Adds one element to {@link RestrictionDayDto#times() times} list.
         *
         * @param element A times element
         */
        public final Builder addTime(RestrictionTimeDto element) {
            // A null time throws NullPointerException. Times added by earlier calls stay in the
            // builder.
            this.times.add(requireNonNull(element, "times element"));
            return this;
        }

        /**
         * Builds a new {@link ImmutableRestrictionDayDto ImmutableRestrictionDayDto}.
         * @return An immutable instance of RestrictionDayDto
         * @throws java.lang.IllegalStateException if any required attributes are missing
         */
        public ImmutableRestrictionDayDto build() {
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            // The times list is copied, so adding to this builder after build() does not change
            // instances already built.
            return new ImmutableRestrictionDayDto(name, immutableCopy(true, times));
        }

        private String formatRequiredAttributesMessage() {
            List<String> attributes = new ArrayList<>();
            if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
            return "Cannot build RestrictionDayDto, some of required attributes are not set " + attributes;
        }
    }

    private static <T> T requireNonNull(T object, String message) {
        if (object == null) throw new NullPointerException(message);
        return object;
    }

    /**
     * An empty input returns the shared empty list and a single element returns a singleton list.
     * Larger inputs get an unmodifiable copy, since every call here passes true.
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
