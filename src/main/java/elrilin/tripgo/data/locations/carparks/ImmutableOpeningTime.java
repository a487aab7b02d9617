/*
 * Holds one opening interval as two required strings, opens and closes, in an immutable value. The
 * builder clears one bit per setter, and build() throws until both are set. The strings are stored
 * as given, with no parsing and no check that one comes before the other. Gson uses the annotated
 * adapter in both directions.
 */
package elrilin.tripgo.data.locations.carparks;

import java.util.ArrayList;
import java.util.List;

@com.google.gson.annotations.JsonAdapter(value = GsonAdaptersOpeningTime.class)
public final class ImmutableOpeningTime implements OpeningTime
{
    private final String closes;
    private final String opens;

    /**
     * The parameter order is closes before opens, and build() passes them in that same order, so
     * swapping arguments here would silently swap the two times.
     */
    private ImmutableOpeningTime(String closes, String opens)
    {
        this.closes = closes;
        this.opens = opens;
    }

    @Override
    public String getCloses()
    {
        return closes;
    }

    @Override
    public String getOpens()
    {
        return opens;
    }

    @Override
    public boolean equals(Object another)
    {
        if (this == another) return true;
        return another instanceof ImmutableOpeningTime
                && isEqualTo((ImmutableOpeningTime) another);
    }

    private boolean isEqualTo(ImmutableOpeningTime another)
    {
        // Plain equals on both strings is enough because the builder never lets either be null.
        return closes.equals(another.closes)
                && opens.equals(another.opens);
    }

    @Override
    public int hashCode()
    {
        int h = 5381;
        // closes is mixed in first, so the hash depends on field order, and swapping the two
        // values generally changes it.
        h += (h << 5) + closes.hashCode();
        h += (h << 5) + opens.hashCode();
        return h;
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder("OpeningTime{");
        builder.append("closes=").append(closes);
        builder.append(", ");
        builder.append("opens=").append(opens);
        return builder.append("}").toString();
    }

    public static OpeningTimeBuilder builder()
    {
        return new OpeningTimeBuilder();
    }

    public static final class OpeningTimeBuilder
    {
        private static final long INIT_BIT_CLOSES = 1L << 0;
        private static final long INIT_BIT_OPENS = 1L << 1;
        /**
         * 0x3 covers both required bits; calling only setOpens leaves 0x1, and the message then
         * lists [closes].
         */
        private long initBits = 0x3;

        private String closes;
        private String opens;

        private OpeningTimeBuilder()
        {
        }

        public final OpeningTimeBuilder setCloses(String closes)
        {
            // A null argument throws here with the attribute name before the bit is touched, so
            // the attribute stays unset.
            this.closes = requireNonNull(closes, "closes");
            initBits &= ~INIT_BIT_CLOSES;
            return this;
        }

        public final OpeningTimeBuilder setOpens(String opens)
        {
            this.opens = requireNonNull(opens, "opens");
            initBits &= ~INIT_BIT_OPENS;
            return this;
        }

        public ImmutableOpeningTime build()
        {
            if (initBits != 0)
            {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return new ImmutableOpeningTime(closes, opens);
        }

        private String formatRequiredAttributesMessage()
        {
            List<String> attributes = new ArrayList<String>();
            if ((initBits & INIT_BIT_CLOSES) != 0) attributes.add("closes");
            if ((initBits & INIT_BIT_OPENS) != 0) attributes.add("opens");
            return "Cannot build OpeningTime, some of required attributes are not set " + attributes;
        }
    }

    private static <T> T requireNonNull(T object, String message)
    {
        if (object == null)
        {
            throw new NullPointerException(message);
        }
        return object;
    }
}
