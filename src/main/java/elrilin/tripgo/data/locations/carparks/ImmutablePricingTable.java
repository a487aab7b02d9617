/*
 * Holds a titled price table as an immutable value: title, optional subtitle, currency, currency
 * symbol and an ordered list of pricing entries. The builder requires title, currency and
 * currencySymbol through a three-bit mask and collects entries one at a time. build() checks the
 * mask and snapshots the entries into an unmodifiable list. equals, hashCode and toString follow
 * the field order, with subtitle the only field allowed to be null. Gson reads and writes the type
 * through the annotated adapter.
 */
package elrilin.tripgo.data.locations.carparks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@com.google.gson.annotations.JsonAdapter(value = GsonAdaptersPricingTable.class)
public final class ImmutablePricingTable
        implements PricingTable
{
    private final String title;
    private final String subtitle;
    private final String currency;
    private final String currencySymbol;
    private final List<PricingEntry> entries;

    private ImmutablePricingTable(String title, String subtitle, String currency, String currencySymbol, List<PricingEntry> entries)
    {
        this.title = title;
        this.subtitle = subtitle;
        this.currency = currency;
        this.currencySymbol = currencySymbol;
        this.entries = entries;
    }

    @Override
    public String getTitle()
    {
        return title;
    }

    @Override
    public String getSubtitle()
    {
        return subtitle;
    }

    @Override
    public String getCurrency()
    {
        return currency;
    }

    @Override
    public String getCurrencySymbol()
    {
        return currencySymbol;
    }

    @Override
    public List<PricingEntry> getEntries()
    {
        // The returned list is unmodifiable whatever its size, so callers cannot add entries after
        // build().
        return entries;
    }

    @Override
    public boolean equals(Object another)
    {
        if (this == another) return true;
        return another instanceof ImmutablePricingTable
                && isEqualTo((ImmutablePricingTable) another);
    }

    private boolean isEqualTo(ImmutablePricingTable another)
    {
        // Entries must match in order and by each entry's equals; subtitle is the only field that
        // may be null on one side.
        return title.equals(another.title)
                && equalsNullable(subtitle, another.subtitle)
                && currency.equals(another.currency)
                && currencySymbol.equals(another.currencySymbol)
                && entries.equals(another.entries);
    }

    @Override
    public int hashCode()
    {
        // Uses the same times-33 mixing as the other value types: h = 33 * h + fieldHash from a
        // 5381 seed, wrapping on overflow. A null subtitle adds 0.
        int h = 5381;
        h += (h << 5) + title.hashCode();
        h += (h << 5) + hashCodeOf(subtitle);
        h += (h << 5) + currency.hashCode();
        h += (h << 5) + currencySymbol.hashCode();
        h += (h << 5) + entries.hashCode();
        return h;
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder("PricingTable{");
        builder.append("title=").append(title);
        builder.append(", ");
        builder.append("subtitle=").append(subtitle);
        builder.append(", ");
        builder.append("currency=").append(currency);
        builder.append(", ");
        builder.append("currencySymbol=").append(currencySymbol);
        builder.append(", ");
        builder.append("entries=").append(entries);
        return builder.append("}").toString();
    }

    public static PricingTableBuilder builder()
    {
        return new PricingTableBuilder();
    }

    public static final class PricingTableBuilder
    {
        private static final long INIT_BIT_TITLE = 1L << 0;
        private static final long INIT_BIT_CURRENCY = 1L << 1;
        private static final long INIT_BIT_CURRENCY_SYMBOL = 1L << 2;
        /**
         * 0x7 marks title, currency and currencySymbol as missing. subtitle needs no bit because
         * it is optional, and entries needs none because it defaults to an empty list.
         */
        private long initBits = 0x7;

        private String title;
        private String subtitle;
        private String currency;
        private String currencySymbol;
        private List<PricingEntry> entries = new ArrayList<PricingEntry>();

        private PricingTableBuilder()
        {
        }

        public final PricingTableBuilder setTitle(String title)
        {
            this.title = requireNonNull(title, "title");
            initBits &= ~INIT_BIT_TITLE;
            return this;
        }

        public final PricingTableBuilder setSubtitle(String subtitle)
        {
            // Optional: null is accepted and clears any earlier subtitle.
            this.subtitle = subtitle;
            return this;
        }

        public final PricingTableBuilder setCurrency(String currency)
        {
            this.currency = requireNonNull(currency, "currency");
            initBits &= ~INIT_BIT_CURRENCY;
            return this;
        }

        public final PricingTableBuilder setCurrencySymbol(String currencySymbol)
        {
            this.currencySymbol = requireNonNull(currencySymbol, "currencySymbol");
            initBits &= ~INIT_BIT_CURRENCY_SYMBOL;
            return this;
        }

        public final PricingTableBuilder addEntry(PricingEntry element)
        {
            // Entries keep their call order and may repeat; null is rejected here.
            entries.add(requireNonNull(element, "entries element"));
            return this;
        }

        public ImmutablePricingTable build()
        {
            // For example, setting only the title leaves 0x7 & ~0x1 = 0x6, so the message lists
            // [currency, currencySymbol].
            if (initBits != 0)
            {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            // Copying here means entries added to this builder after build() never appear in the
            // built table.
            return new ImmutablePricingTable(title, subtitle, currency, currencySymbol, copyUnmodifiable(true, entries));
        }

        private String formatRequiredAttributesMessage()
        {
            List<String> attributes = new ArrayList<String>();
            if ((initBits & INIT_BIT_TITLE) != 0) attributes.add("title");
            if ((initBits & INIT_BIT_CURRENCY) != 0) attributes.add("currency");
            if ((initBits & INIT_BIT_CURRENCY_SYMBOL) != 0) attributes.add("currencySymbol");
            return "Cannot build PricingTable, some of required attributes are not set " + attributes;
        }
    }

    /**
     * Fails fast with NullPointerException naming the attribute, so a bad argument surfaces at the
     * setter call.
     */
    private static <T> T requireNonNull(T object, String message)
    {
        if (object == null)
        {
            throw new NullPointerException(message);
        }
        return object;
    }

    private static int hashCodeOf(Object object)
    {
        return object != null ? object.hashCode() : 0;
    }

    private static boolean equalsNullable(Object a, Object b)
    {
        return (a == b) || (a != null && a.equals(b));
    }

    private static <T> List<T> copyUnmodifiable(boolean clone, List<T> list)
    {
        // Zero or one entry gets a fixed JDK list. Larger lists, when clone is true, are wrapped
        // unmodifiable around a fresh ArrayList copy.
        int size = list.size();
        if (size == 0)
        {
            return Collections.emptyList();
        }
        if (size == 1) {
            return Collections.singletonList(list.get(0));
        }
        if (clone)
        {
            return Collections.unmodifiableList(new ArrayList<T>(list));
        }
        if (list instanceof ArrayList<?>) {
            ((ArrayList<?>) list).trimToSize();
        }
        return Collections.unmodifiableList(list);
    }
}
