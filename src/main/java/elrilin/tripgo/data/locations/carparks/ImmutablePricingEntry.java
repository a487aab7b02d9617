/*
 * Holds one price row as an immutable value: a required float price, an optional label and an
 * optional maximum duration in minutes. The builder tracks only the price in its bitmask, so
 * build() fails only when setPrice was never called. equals compares the float by bit pattern and
 * the two nullable fields with a null-tolerant helper. hashCode mixes the fields in the same
 * order.
 */
package elrilin.tripgo.data.locations.carparks;

import java.util.ArrayList;
import java.util.List;

@com.google.gson.annotations.JsonAdapter(value = GsonAdaptersPricingEntry.class)
public final class ImmutablePricingEntry implements PricingEntry
{
    /**
     * A boxed Integer, so an absent duration is held as null rather than as a number.
     */
    private final Integer maxDurationInMinutes;
    private final String label;
    private final float price;

    private ImmutablePricingEntry(Integer maxDurationInMinutes, String label, float price)
    {
        this.maxDurationInMinutes = maxDurationInMinutes;
        this.label = label;
        this.price = price;
    }

    @Override
    public Integer getMaxDurationInMinutes()
    {
        return maxDurationInMinutes;
    }

    @Override
    public String getLabel()
    {
        return label;
    }

    @Override
    public float getPrice()
    {
        return price;
    }

    @Override
    public boolean equals(Object another)
    {
        if (this == another) return true;
        return another instanceof ImmutablePricingEntry
                && isEqualTo((ImmutablePricingEntry) another);
    }

    private boolean isEqualTo(ImmutablePricingEntry another)
    {
        // Comparing floatToIntBits makes NaN equal to NaN and 0.0f unequal to -0.0f, which matches
        // the hash below.
        return equalsNullable(maxDurationInMinutes, another.maxDurationInMinutes)
                && equalsNullable(label, another.label)
                && Float.floatToIntBits(price) == Float.floatToIntBits(another.price);
    }

    @Override
    public int hashCode()
    {
        int h = 5381;
        h += (h << 5) + hashCodeOf(maxDurationInMinutes);
        h += (h << 5) + hashCodeOf(label);
        // The raw bit pattern serves directly as the float's hash; for a price of 1.0f that is
        // 0x3f800000.
        h += (h << 5) + Float.floatToIntBits(price);
        return h;
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder("PricingEntry{");
        builder.append("maxDurationInMinutes=").append(maxDurationInMinutes);
        builder.append(", ");
        builder.append("label=").append(label);
        builder.append(", ");
        builder.append("price=").append(price);
        return builder.append("}").toString();
    }

    public static PricingEntryBuilder builder()
    {
        return new PricingEntryBuilder();
    }

    public static final class PricingEntryBuilder
    {
        private static final long INIT_BIT_PRICE = 1L << 0;
        /**
         * Only price is required. Because it is primitive, an unset price would otherwise go
         * unnoticed as 0.0f, so this bit tracks whether setPrice ran.
         */
        private long initBits = 0x1;

        private Integer maxDurationInMinutes;
        private String label;
        private float price;

        private PricingEntryBuilder()
        {
        }

        public final PricingEntryBuilder setMaxDurationInMinutes(Integer maxDurationInMinutes)
        {
            // Null is accepted and leaves the duration unset; there is no range check on the
            // number.
            this.maxDurationInMinutes = maxDurationInMinutes;
            return this;
        }

        public final PricingEntryBuilder setLabel(String label)
        {
            this.label = label;
            return this;
        }

        public final PricingEntryBuilder setPrice(float price)
        {
            // Any float, including 0.0f or NaN, counts as set.
            this.price = price;
            initBits &= ~INIT_BIT_PRICE;
            return this;
        }

        public ImmutablePricingEntry build()
        {
            if (initBits != 0)
            {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return new ImmutablePricingEntry(maxDurationInMinutes, label, price);
        }

        private String formatRequiredAttributesMessage()
        {
            List<String> attributes = new ArrayList<String>();
            if ((initBits & INIT_BIT_PRICE) != 0) attributes.add("price");
            return "Cannot build PricingEntry, some of required attributes are not set " + attributes;
        }
    }

    private static int hashCodeOf(Object object)
    {
        return object != null ? object.hashCode() : 0;
    }

    private static boolean equalsNullable(Object a, Object b)
    {
        return (a == b) || (a != null && a.equals(b));
    }
}
