/*
 * Holds one car park location as an immutable value: name, mode info, car park details, id,
 * coordinates and an optional address. Instances come only from the nested builder. Its setters
 * record each required attribute in a bitmask, and its build() refuses to construct until all six
 * required ones are set. Gson reads and writes the type through the adapter named in the
 * annotation. equals, hashCode and toString walk the seven fields in the same order, and address
 * is the only field that may be null.
 */
package elrilin.tripgo.data.locations.carparks;

import java.util.ArrayList;
import java.util.List;

import elrilin.tripkit.routing.ModeInfo;

@com.google.gson.annotations.JsonAdapter(value = GsonAdaptersCarParkLocation.class)
public final class ImmutableCarParkLocation
        implements CarParkLocation
{
    private final String name;
    private final ModeInfo modeInfo;
    private final CarPark carPark;
    private final String id;
    private final double lat;
    private final double lng;
    private final String address;

    /**
     * Private so that the builder's build() is the only way in; it stores the references as given
     * and does no checks of its own.
     */
    private ImmutableCarParkLocation(String name, ModeInfo modeInfo, CarPark carPark, String id, double lat, double lng, String address)
    {
        this.name = name;
        this.modeInfo = modeInfo;
        this.carPark = carPark;
        this.id = id;
        this.lat = lat;
        this.lng = lng;
        this.address = address;
    }

    @Override
    public String getName()
    {
        return name;
    }

    @Override
    public ModeInfo getModeInfo()
    {
        return modeInfo;
    }

    @Override
    public CarPark getCarPark()
    {
        return carPark;
    }

    @Override
    public String getId()
    {
        return id;
    }

    @Override
    public double getLat()
    {
        return lat;
    }

    @Override
    public double getLng()
    {
        return lng;
    }

    @Override
    public String getAddress()
    {
        return address;
    }

    @Override
    public boolean equals(Object another)
    {
        // Equality needs this exact class, not just any CarParkLocation, so another implementation
        // with identical values compares unequal.
        if (this == another) return true;
        return another instanceof ImmutableCarParkLocation
                && isEqualTo((ImmutableCarParkLocation) another);
    }

    private boolean isEqualTo(ImmutableCarParkLocation another)
    {
        // Coordinates are compared by bit pattern rather than with ==, so two NaN values are equal
        // while 0.0 and -0.0 are not, which keeps equals consistent with the Double hash codes
        // used in hashCode. Only address goes through the null-tolerant helper; the builder keeps
        // the other reference fields non-null.
        return name.equals(another.name)
                && modeInfo.equals(another.modeInfo)
                && carPark.equals(another.carPark)
                && id.equals(another.id)
                && Double.doubleToLongBits(lat) == Double.doubleToLongBits(another.lat)
                && Double.doubleToLongBits(lng) == Double.doubleToLongBits(another.lng)
                && equalsNullable(address, another.address);
    }

    @Override
    public int hashCode()
    {
        // Each step computes h = 33 * h + fieldHash, because h + (h << 5) is h * 33. It starts
        // from 5381 and wraps silently on int overflow. A null address contributes 0.
        int h = 5381;
        h += (h << 5) + name.hashCode();
        h += (h << 5) + modeInfo.hashCode();
        h += (h << 5) + carPark.hashCode();
        h += (h << 5) + id.hashCode();
        h += (h << 5) + Double.valueOf(lat).hashCode();
        h += (h << 5) + Double.valueOf(lng).hashCode();
        h += (h << 5) + hashCodeOf(address);
        return h;
    }

    @Override
    public String toString()
    {
        // A null address prints as "null"; the prefix leaves out the Immutable part of the class
        // name.
        StringBuilder builder = new StringBuilder("CarParkLocation{");
        builder.append("name=").append(name);
        builder.append(", ");
        builder.append("modeInfo=").append(modeInfo);
        builder.append(", ");
        builder.append("carPark=").append(carPark);
        builder.append(", ");
        builder.append("id=").append(id);
        builder.append(", ");
        builder.append("lat=").append(lat);
        builder.append(", ");
        builder.append("lng=").append(lng);
        builder.append(", ");
        builder.append("address=").append(address);
        return builder.append("}").toString();
    }

    public static CarParkLocationBuilder builder()
    {
        return new CarParkLocationBuilder();
    }

    public static final class CarParkLocationBuilder
    {
        /**
         * One bit per required attribute; address has none because it is optional.
         */
        private static final long INIT_BIT_NAME = 1L << 0;
        private static final long INIT_BIT_MODE_INFO = 1L << 1;
        private static final long INIT_BIT_CAR_PARK = 1L << 2;
        private static final long INIT_BIT_ID = 1L << 3;
        private static final long INIT_BIT_LAT = 1L << 4;
        private static final long INIT_BIT_LNG = 1L << 5;
        /**
         * 0x3f sets the low six bits, one per required attribute, so build() fails until every
         * required setter below has been called at least once.
         */
        private long initBits = 0x3f;

        private String name;
        private ModeInfo modeInfo;
        private CarPark carPark;
        private String id;
        private double lat;
        private double lng;
        private String address;

        private CarParkLocationBuilder()
        {
        }

        public final CarParkLocationBuilder setName(String name)
        {
            this.name = requireNonNull(name, "name");
            // Clearing the bit marks name as set; calling the setter again replaces the value and
            // leaves the bit cleared.
            initBits &= ~INIT_BIT_NAME;
            return this;
        }

        public final CarParkLocationBuilder setModeInfo(ModeInfo modeInfo)
        {
            this.modeInfo = requireNonNull(modeInfo, "modeInfo");
            initBits &= ~INIT_BIT_MODE_INFO;
            return this;
        }

        public final CarParkLocationBuilder setCarPark(CarPark carPark)
        {
            this.carPark = requireNonNull(carPark, "carPark");
            initBits &= ~INIT_BIT_CAR_PARK;
            return this;
        }

        public final CarParkLocationBuilder setId(String id)
        {
            this.id = requireNonNull(id, "id");
            initBits &= ~INIT_BIT_ID;
            return this;
        }

        public final CarParkLocationBuilder setLat(double lat)
        {
            // A primitive cannot be null, so any value, including 0.0, counts as set once this
            // runs.
            this.lat = lat;
            initBits &= ~INIT_BIT_LAT;
            return this;
        }

        public final CarParkLocationBuilder setLng(double lng)
        {
            this.lng = lng;
            initBits &= ~INIT_BIT_LNG;
            return this;
        }

        public final CarParkLocationBuilder setAddress(String address)
        {
            // Optional: there is no null check and no bit, so passing null or never calling this
            // leaves address null.
            this.address = address;
            return this;
        }

        public ImmutableCarParkLocation build()
        {
            // Any remaining bit means a required setter was never called. For example, setting
            // only name and id leaves 0x3f & ~0x1 & ~0x8 = 0x36, and the message lists [modeInfo,
            // carPark, lat, lng].
            if (initBits != 0)
            {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return new ImmutableCarParkLocation(name, modeInfo, carPark, id, lat, lng, address);
        }

        private String formatRequiredAttributesMessage()
        {
            List<String> attributes = new ArrayList<String>();
            if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
            if ((initBits & INIT_BIT_MODE_INFO) != 0) attributes.add("modeInfo");
            if ((initBits & INIT_BIT_CAR_PARK) != 0) attributes.add("carPark");
            if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
            if ((initBits & INIT_BIT_LAT) != 0) attributes.add("lat");
            if ((initBits & INIT_BIT_LNG) != 0) attributes.add("lng");
            return "Cannot build CarParkLocation, some of required attributes are not set " + attributes;
        }
    }

    /**
     * Throws NullPointerException with the attribute name as its message, so a null setter
     * argument fails at the call rather than at build().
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

    /**
     * True when both are null or when a equals b; here it is used only for the optional address.
     */
    private static boolean equalsNullable(Object a, Object b)
    {
        return (a == b) || (a != null && a.equals(b));
    }
}
