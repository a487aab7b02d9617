package elrilin.tripgo.data.locations.onstreetparking;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * timeZone is required. days is optional but never null: it defaults to an empty list.
 */
@com.google.gson.annotations.JsonAdapter(GsonAdaptersRestrictionDayAndTimeDto.class) public final class ImmutableRestrictionDayAndTimeDto
        implements RestrictionDayAndTimeDto {
    private final List<RestrictionDayDto> days;
    private final String timeZone;

    private ImmutableRestrictionDayAndTimeDto(List<RestrictionDayDto> days, String timeZone) {
        this.days = days;
        this.timeZone = timeZone;
    }

    /**
     * @return The value of the {@code days} attribute
     */
    @Override
    public List<RestrictionDayDto> days() {
        return days;
    }

    /**
     * @return The value of the {@code timeZone} attribute
     */
    @Override
    public String timeZone() {
        return timeZone;
    }

    /**
     * This instance is equal to all instances of {@code ImmutableRestrictionDayAndTimeDto} that have equal
     * attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(Object another) {
        if (this == another) return true;
        return another instanceof ImmutableRestrictionDayAndTimeDto
                && fieldsEqual((ImmutableRestrictionDayAndTimeDto) another);
    }

    private boolean fieldsEqual(ImmutableRestrictionDayAndTimeDto another) {
        // Both fields are non-null once built, so direct equals() calls are used.
        return days.equals(another.days)
                && timeZone.equals(another.timeZone);
    }

    /**
     * Computes a hash code from attributes: {@code days}, {@code timeZone}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        int h = 5381;
        // Each step computes h = h * 33 + fieldHash in wrapping int arithmetic, starting from
        // 5381.
        h += (h << 5) + days.hashCode();
        h += (h << 5) + timeZone.hashCode();
        return h;
    }

    /**
     * Prints the immutable value {@code RestrictionDayAndTimeDto} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return "RestrictionDayAndTimeDto{"
                + "days=" + days
                + ", timeZone=" + timeZone
                + "}";
    }

    /**
     * Creates a builder for {@link ImmutableRestrictionDayAndTimeDto ImmutableRestrictionDayAndTimeDto}.
     * @return A new ImmutableRestrictionDayAndTimeDto builder
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds instances of type {@link ImmutableRestrictionDayAndTimeDto ImmutableRestrictionDayAndTimeDto}.
     * Initialize attributes and then invoke the {@link #build()} method to create an immutable instance.
     */
    public static final class Builder {
        private static final long INIT_BIT_TIME_ZONE = 0x1L;
        private long initBits = 0x1L;

        private String timeZone;
        /**
         * Starts as an empty list, not null. An instance built without any addDay call therefore
         * has an empty days list.
         */
        private List<RestrictionDayDto> days = new ArrayList<>();

        private Builder() {
        }

        /**
         * Adds one element to {@link RestrictionDayAndTimeDto#days() days} list.
         *
         * @param element A days element
         */
        public final Builder addDay(RestrictionDayDto element) {
            // A null day throws NullPointerException. Days added by earlier calls stay in the
            // builder.
            this.days.add(requireNonNull(element, "days element"));
            return this;
        }

        /**
         * Initializes the value for the {@link RestrictionDayAndTimeDto#timeZone() timeZone} attribute.
         *
         * @param timeZone The value for timeZone
         */
        public final Builder setTimeZone(String timeZone) {
            // A null timeZone throws NullPointerException before the bit is cleared, so build()
            // still reports timeZone as missing.
            this.timeZone = requireNonNull(timeZone, "timeZone");
            initBits &= ~INIT_BIT_TIME_ZONE;
            return this;
        }

        /**
         * Builds a new {@link ImmutableRestrictionDayAndTimeDto ImmutableRestrictionDayAndTimeDto}.
         * @return An immutable instance of RestrictionDayAndTimeDto
         * @throws java.lang.IllegalStateException if any required attributes are missing
         */
        public ImmutableRestrictionDayAndTimeDto build() {
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            // The days list is copied, so adding to this builder after build() does not change
            // instances already built.
            return new ImmutableRestrictionDayAndTimeDto(immutableCopy(true, days), timeZone);
        }

        private String formatRequiredAttributesMessage() {
            List<String> attributes = new ArrayList<>();
            if ((initBits & INIT_BIT_TIME_ZONE) != 0) attributes.add("timeZone");
            return "Cannot build RestrictionDayAndTimeDto, some of required attributes are not set " + attributes;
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
