/*
 * Holds a parking operator's name plus an optional phone and website as an immutable value. Only
 * name is required: setName must clear its builder bit before build() succeeds, while phone and
 * website can stay null. equals and hashCode use null-tolerant helpers for the two optional fields
 * and plain calls for the name, matching that rule. Gson uses the annotated adapter.
 */
package elrilin.tripgo.data.locations.carparks;

import java.util.ArrayList;
import java.util.List;

@com.google.gson.annotations.JsonAdapter(value = GsonAdaptersParkingOperator.class)
public final class ImmutableParkingOperator
        implements ParkingOperator
{
    private final String name;
    private final String phone;
    private final String website;

    private ImmutableParkingOperator(String name, String phone, String website)
    {
        this.name = name;
        this.phone = phone;
        this.website = website;
    }

    @Override
    public String getName()
    {
        return name;
    }

    @Override
    public String getPhone()
    {
        return phone;
    }

    @Override
    public String getWebsite()
    {
        return website;
    }

    @Override
    public boolean equals(Object another)
    {
        if (this == another) return true;
        return another instanceof ImmutableParkingOperator
                && isEqualTo((ImmutableParkingOperator) another);
    }

    private boolean isEqualTo(ImmutableParkingOperator another)
    {
        // name is compared directly because the builder rejects null; phone and website match when
        // both are null or when they are equal.
        return name.equals(another.name)
                && equalsNullable(phone, another.phone)
                && equalsNullable(website, another.website);
    }

    @Override
    public int hashCode()
    {
        int h = 5381;
        h += (h << 5) + name.hashCode();
        // A null phone or website adds 0 at its step in the times-33 mix.
        h += (h << 5) + hashCodeOf(phone);
        h += (h << 5) + hashCodeOf(website);
        return h;
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder("ParkingOperator{");
        builder.append("name=").append(name);
        builder.append(", ");
        // Unset optional fields print as "null".
        builder.append("phone=").append(phone);
        builder.append(", ");
        builder.append("website=").append(website);
        return builder.append("}").toString();
    }

    public static ParkingOperatorBuilder builder()
    {
        return new ParkingOperatorBuilder();
    }

    public static final class ParkingOperatorBuilder
    {
        private static final long INIT_BIT_NAME = 1L << 0;
        /**
         * A single required bit for name, so 0x1 means name is still missing.
         */
        private long initBits = 0x1;

        private String name;
        private String phone;
        private String website;

        private ParkingOperatorBuilder()
        {
        }

        public final ParkingOperatorBuilder setName(String name)
        {
            this.name = requireNonNull(name, "name");
            initBits &= ~INIT_BIT_NAME;
            return this;
        }

        public final ParkingOperatorBuilder setPhone(String phone)
        {
            // No null check here, so passing null clears a previously set phone; setWebsite
            // behaves the same way.
            this.phone = phone;
            return this;
        }

        public final ParkingOperatorBuilder setWebsite(String website)
        {
            this.website = website;
            return this;
        }

        public ImmutableParkingOperator build()
        {
            // Only a missing name can trigger this, so the message always lists [name].
            if (initBits != 0)
            {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return new ImmutableParkingOperator(name, phone, website);
        }

        private String formatRequiredAttributesMessage()
        {
            List<String> attributes = new ArrayList<String>();
            if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
            return "Cannot build ParkingOperator, some of required attributes are not set " + attributes;
        }
    }

    /**
     * Throws NullPointerException with the attribute name as its message.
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
        // Short-circuits on identity, so two nulls are equal without calling equals.
        return (a == b) || (a != null && a.equals(b));
    }
}
