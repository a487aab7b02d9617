/*
 * Holds an ordered list of opening days as an immutable value. Days are added one by one through
 * the builder, which has no required attributes. build() copies them into an unmodifiable list, so
 * an empty builder yields an empty list, not null.
 */
package elrilin.tripgo.data.locations.carparks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@com.google.gson.annotations.JsonAdapter(value = GsonAdaptersOpeningHours.class)
public final class ImmutableOpeningHours
        implements OpeningHours
{
    private final List<OpeningDay> days;

    private ImmutableOpeningHours(List<OpeningDay> days)
    {
        this.days = days;
    }

    @Override
    public List<OpeningDay> getDays()
    {
        return days;
    }

    @Override
    public boolean equals(Object another)
    {
        if (this == another) return true;
        return another instanceof ImmutableOpeningHours
                && isEqualTo((ImmutableOpeningHours) another);
    }

    private boolean isEqualTo(ImmutableOpeningHours another)
    {
        // List equality is order-sensitive: the same days added in a different order make unequal
        // values.
        return days.equals(another.days);
    }

    @Override
    public int hashCode()
    {
        int h = 5381;
        // List.hashCode already combines the elements in order; the times-33 step is applied once
        // on top of the 5381 seed.
        h += (h << 5) + days.hashCode();
        return h;
    }

    @Override
    public String toString()
    {
        return "OpeningHours{"
                + "days=" + days
                + "}";
    }

    public static OpeningHoursBuilder builder()
    {
        return new OpeningHoursBuilder();
    }

    public static final class OpeningHoursBuilder
    {
        private List<OpeningDay> days = new ArrayList<OpeningDay>();

        private OpeningHoursBuilder()
        {
        }

        public final OpeningHoursBuilder addDay(OpeningDay element)
        {
            // A null day is rejected at the call with a NullPointerException naming the list.
            days.add(requireNonNull(element, "days element"));
            return this;
        }

        public ImmutableOpeningHours build()
        {
            // Always clones, so the built value never shares the builder's list.
            return new ImmutableOpeningHours(copyUnmodifiable(true, days));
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

    private static <T> List<T> copyUnmodifiable(boolean clone, List<T> list)
    {
        // Sizes 0 and 1 return fixed JDK lists and skip the ArrayList copy for these small cases.
        int size = list.size();
        if (size == 0)
        {
            return Collections.emptyList();
        }
        if (size == 1)
        {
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
