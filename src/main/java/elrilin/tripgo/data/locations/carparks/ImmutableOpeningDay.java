/*
 * Holds one named day of opening times as an immutable value. The builder requires a name and
 * collects times one at a time with addTime. build() then snapshots the collected list into an
 * unmodifiable copy, so later additions to the builder do not reach the built day. equals and
 * hashCode compare the name and the times list in order.
 */
package elrilin.tripgo.data.locations.carparks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@com.google.gson.annotations.JsonAdapter(value = GsonAdaptersOpeningDay.class)
public final class ImmutableOpeningDay
        implements OpeningDay
{
    private final String name;
    private final List<OpeningTime> times;

    private ImmutableOpeningDay(String name, List<OpeningTime> times)
    {
        this.name = name;
        this.times = times;
    }

    @Override
    public String getName()
    {
        return name;
    }

    @Override
    public List<OpeningTime> getTimes()
    {
        return times;
    }

    @Override
    public boolean equals(Object another)
    {
        if (this == another) return true;
        return another instanceof ImmutableOpeningDay
                && isEqualTo((ImmutableOpeningDay) another);
    }

    private boolean isEqualTo(ImmutableOpeningDay another)
    {
        // Both fields are non-null here: name is required, and build() always supplies a list,
        // possibly an empty one.
        return name.equals(another.name)
                && times.equals(another.times);
    }

    @Override
    public int hashCode()
    {
        int h = 5381;
        h += (h << 5) + name.hashCode();
        h += (h << 5) + times.hashCode();
        return h;
    }

    @Override
    public String toString()
    {
        return "OpeningDay{"
                + "name=" + name
                + ", times=" + times
                + "}";
    }

    public static OpeningDayBuilder builder()
    {
        return new OpeningDayBuilder();
    }

    public static final class OpeningDayBuilder
    {
        private static final long INIT_BIT_NAME = 1L << 0;
        /**
         * Only name is required; an empty times list is allowed.
         */
        private long initBits = 0x1;

        private String name;
        private List<OpeningTime> times = new ArrayList<OpeningTime>();

        private OpeningDayBuilder()
        {
        }

        public final OpeningDayBuilder setName(String name)
        {
            this.name = requireNonNull(name, "name");
            initBits &= ~INIT_BIT_NAME;
            return this;
        }

        public final OpeningDayBuilder addTime(OpeningTime element)
        {
            // Rejects null elements with a message naming the list. Duplicates are kept, and the
            // order of calls becomes the order of the list.
            times.add(requireNonNull(element, "times element"));
            return this;
        }

        public ImmutableOpeningDay build()
        {
            if (initBits != 0)
            {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            // Passing true forces a copy, so this builder can keep being used without changing
            // days already built.
            return new ImmutableOpeningDay(name, copyUnmodifiable(true, times));
        }

        private String formatRequiredAttributesMessage()
        {
            List<String> attributes = new ArrayList<String>();
            if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
            return "Cannot build OpeningDay, some of required attributes are not set " + attributes;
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
        // Empty and one-element lists get the compact fixed JDK lists; both are unmodifiable and
        // already independent of the source list.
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
            // Copies first and then wraps, so the caller's list and the result do not share
            // storage.
            return Collections.unmodifiableList(new ArrayList<T>(list));
        }
        if (list instanceof ArrayList<?>) {
            ((ArrayList<?>) list).trimToSize();
        }
        return Collections.unmodifiableList(list);
    }
}
