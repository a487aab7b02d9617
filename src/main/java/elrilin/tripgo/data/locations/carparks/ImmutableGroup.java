/*
 * Wraps an array of car park locations as a value object. It is built through its nested builder,
 * which has no required attributes, and Gson serializes it through the annotated adapter.
 */
package elrilin.tripgo.data.locations.carparks;

import java.util.Arrays;

@com.google.gson.annotations.JsonAdapter(value = GsonAdaptersGroup.class)
final class ImmutableGroup
        implements Group
{
    private final CarParkLocation[] carParks;

    private ImmutableGroup(CarParkLocation[] carParks)
    {
        this.carParks = carParks;
    }

    @Override
    public CarParkLocation[] getCarParks()
    {
        return carParks;
    }

    @Override
    public boolean equals(Object another)
    {
        if (this == another) return true;
        return another instanceof ImmutableGroup
                && isEqualTo((ImmutableGroup) another);
    }

    private boolean isEqualTo(ImmutableGroup another)
    {
        // Compares element by element using each location's equals; two null arrays compare equal.
        return Arrays.equals(carParks, another.carParks);
    }

    @Override
    public int hashCode()
    {
        int h = 5381;
        // Arrays.hashCode returns 0 for a null array, which gives 5381 * 33 = 177573.
        h += (h << 5) + Arrays.hashCode(carParks);
        return h;
    }

    @Override
    public String toString()
    {
        return "Group{"
                + "carParks=" + Arrays.toString(carParks)
                + "}";
    }

    public static GroupBuilder builder()
    {
        return new GroupBuilder();
    }

    public static final class GroupBuilder
    {
        private CarParkLocation[] carParks;

        private GroupBuilder()
        {
        }

        public final GroupBuilder setCarParks(CarParkLocation... carParks)
        {
            // The builder keeps the very array it receives, and getCarParks returns that same
            // reference. If this setter is never called, the field stays null.
            this.carParks = carParks;
            return this;
        }

        public ImmutableGroup build()
        {
            return new ImmutableGroup(carParks);
        }
    }
}
