/*
 * Mutable builder behind FetchLocationsParameters.create(). Each setter stores a value and clears
 * that attribute's bit in a shared mask, and build() copies the fields into the private Value,
 * whose fields are final, only once the mask is empty. A missing attribute becomes an
 * IllegalStateException that names every unset attribute. Value supplies field-by-field equality,
 * a matching hash and a readable toString.
 */
package elrilin.tripgo.locations2;

import java.util.ArrayList;
import java.util.List;

final class FetchLocationsParametersBuilder implements FetchLocationsParameters.Builder {
    private static final long INIT_BIT_NORTHEAST_LAT = 0x1L;
    private static final long INIT_BIT_NORTHEAST_LON = 0x2L;
    private static final long INIT_BIT_SOUTHWEST_LAT = 0x4L;
    private static final long INIT_BIT_SOUTHWEST_LON = 0x8L;
    private static final long INIT_BIT_NEARBY_LAT = 0x10L;
    private static final long INIT_BIT_NEARBY_LON = 0x20L;
    private static final long INIT_BIT_TERM = 0x40L;
    /**
     * One bit per attribute, with all seven set at the start (0x7f = 0b1111111). A setter clears
     * its bit, so the mask is zero exactly when every attribute has been set at least once.
     */
    private long initBits = 0x7fL;

    private double northeastLat;
    private double northeastLon;
    private double southwestLat;
    private double southwestLon;
    private double nearbyLat;
    private double nearbyLon;
    private String term;

    public final FetchLocationsParametersBuilder setNortheastLat(double northeastLat) {
        this.northeastLat = northeastLat;
        // Clearing the bit is idempotent: calling a setter again overwrites the value and leaves
        // the mask unchanged, so the last value set wins.
        initBits &= ~INIT_BIT_NORTHEAST_LAT;
        return this;
    }

    public final FetchLocationsParametersBuilder setNortheastLon(double northeastLon) {
        this.northeastLon = northeastLon;
        initBits &= ~INIT_BIT_NORTHEAST_LON;
        return this;
    }

    public final FetchLocationsParametersBuilder setSouthwestLat(double southwestLat) {
        this.southwestLat = southwestLat;
        initBits &= ~INIT_BIT_SOUTHWEST_LAT;
        return this;
    }

    public final FetchLocationsParametersBuilder setSouthwestLon(double southwestLon) {
        this.southwestLon = southwestLon;
        initBits &= ~INIT_BIT_SOUTHWEST_LON;
        return this;
    }

    public final FetchLocationsParametersBuilder setNearbyLat(double nearbyLat) {
        this.nearbyLat = nearbyLat;
        initBits &= ~INIT_BIT_NEARBY_LAT;
        return this;
    }

    public final FetchLocationsParametersBuilder setNearbyLon(double nearbyLon) {
        this.nearbyLon = nearbyLon;
        initBits &= ~INIT_BIT_NEARBY_LON;
        return this;
    }

    public final FetchLocationsParametersBuilder setTerm(String term) {
        // Null is rejected before the bit is cleared, so a failed call leaves term counted as
        // missing, and the NullPointerException carries the message "term".
        this.term = requireNonNull(term, "term");
        initBits &= ~INIT_BIT_TERM;
        return this;
    }

    public FetchLocationsParameters build() {
        // For example, if only setTerm was skipped, initBits is 0x40, the check fails and the
        // message ends with [term].
        if (initBits != 0) {
            throw new IllegalStateException(formatRequiredAttributesMessage());
        }
        // Value copies the current fields, so later setter calls on this builder do not change an
        // instance already built, and the builder can build again.
        return new Value(this);
    }

    /**
     * Lists the unset attributes in declaration order by testing each bit still set in initBits.
     */
    private String formatRequiredAttributesMessage() {
        List<String> attributes = new ArrayList<String>();
        if ((initBits & INIT_BIT_NORTHEAST_LAT) != 0) attributes.add("northeastLat");
        if ((initBits & INIT_BIT_NORTHEAST_LON) != 0) attributes.add("northeastLon");
        if ((initBits & INIT_BIT_SOUTHWEST_LAT) != 0) attributes.add("southwestLat");
        if ((initBits & INIT_BIT_SOUTHWEST_LON) != 0) attributes.add("southwestLon");
        if ((initBits & INIT_BIT_NEARBY_LAT) != 0) attributes.add("nearbyLat");
        if ((initBits & INIT_BIT_NEARBY_LON) != 0) attributes.add("nearbyLon");
        if ((initBits & INIT_BIT_TERM) != 0) attributes.add("term");
        return "Cannot build FetchLocationsParameters, some of required attributes are not set " + attributes;
    }

    private static <T> T requireNonNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }

    /**
     * Concrete result of build(). Every field is final and set once from the builder, and term is
     * never null because build() requires setTerm, which rejects null.
     */
    private static final class Value extends FetchLocationsParameters {
        private final double northeastLat;
        private final double northeastLon;
        private final double southwestLat;
        private final double southwestLon;
        private final double nearbyLat;
        private final double nearbyLon;
        private final String term;

        private Value(final FetchLocationsParametersBuilder builder) {
            this.northeastLat = builder.northeastLat;
            this.northeastLon = builder.northeastLon;
            this.southwestLat = builder.southwestLat;
            this.southwestLon = builder.southwestLon;
            this.nearbyLat = builder.nearbyLat;
            this.nearbyLon = builder.nearbyLon;
            this.term = builder.term;
        }

        @Override
        public double getNortheastLat() {
            return northeastLat;
        }

        @Override
        public double getNortheastLon() {
            return northeastLon;
        }

        @Override
        public double getSouthwestLat() {
            return southwestLat;
        }

        @Override
        public double getSouthwestLon() {
            return southwestLon;
        }

        @Override
        public double getNearbyLat() {
            return nearbyLat;
        }

        @Override
        public double getNearbyLon() {
            return nearbyLon;
        }

        @Override
        public String getTerm() {
            return term;
        }

        @Override
        public boolean equals(Object another) {
            if (this == another) return true;
            return another instanceof Value
                    && equalTo((Value) another);
        }

        private boolean equalTo(final Value another) {
            // Doubles are compared by bit pattern rather than with ==, so NaN equals NaN and 0.0
            // differs from -0.0, matching the Double.hashCode used in hashCode. term.equals cannot
            // throw because term is non-null.
            return Double.doubleToLongBits(northeastLat) == Double.doubleToLongBits(another.northeastLat)
                    && Double.doubleToLongBits(northeastLon) == Double.doubleToLongBits(another.northeastLon)
                    && Double.doubleToLongBits(southwestLat) == Double.doubleToLongBits(another.southwestLat)
                    && Double.doubleToLongBits(southwestLon) == Double.doubleToLongBits(another.southwestLon)
                    && Double.doubleToLongBits(nearbyLat) == Double.doubleToLongBits(another.nearbyLat)
                    && Double.doubleToLongBits(nearbyLon) == Double.doubleToLongBits(another.nearbyLon)
                    && term.equals(another.term);
        }

        @Override
        public int hashCode() {
            // Starts from 5381 and folds in each field as h = h * 33 + fieldHash, since h + (h <<
            // 5) is h times 33; int overflow simply wraps. With northeastLat 0.0 the first step
            // gives 5381 + 172192 + 0 = 177573.
            int h = 5381;
            h += (h << 5) + Double.valueOf(northeastLat).hashCode();
            h += (h << 5) + Double.valueOf(northeastLon).hashCode();
            h += (h << 5) + Double.valueOf(southwestLat).hashCode();
            h += (h << 5) + Double.valueOf(southwestLon).hashCode();
            h += (h << 5) + Double.valueOf(nearbyLat).hashCode();
            h += (h << 5) + Double.valueOf(nearbyLon).hashCode();
            h += (h << 5) + term.hashCode();
            return h;
        }

        @Override
        public String toString() {
            // Fields appear in getter order, and term is printed without quotes.
            return "FetchLocationsParameters{" +
                    "northeastLat=" + northeastLat +
                    ", " + "northeastLon=" + northeastLon +
                    ", " + "southwestLat=" + southwestLat +
                    ", " + "southwestLon=" + southwestLon +
                    ", " + "nearbyLat=" + nearbyLat +
                    ", " + "nearbyLon=" + nearbyLon +
                    ", " + "term=" + term +
                    "}";
        }
    }
}
