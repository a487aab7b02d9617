/*
 * Implements EventItem as an immutable value with a required id, start and end times, location and
 * priority, plus a type string that comes from the builder or falls back to the superclass's
 * getType. Construction goes only through EventItemBuilder, which must be the EventItem.Builder
 * subclass. Each required setter clears one bit of a five-bit mask, and build refuses to run until
 * the mask is zero. Because id, location and type are null-checked on the way in, equals and
 * hashCode dereference them without guards.
 */
package elrilin.tripgo.data.agenda;

import com.google.gson.annotations.JsonAdapter;
import java.util.ArrayList;
import java.util.List;

@JsonAdapter(GsonAdaptersEventItem.class)
final class ImmutableEventItem extends EventItem
{
	private final String eventId;

	private final long startTime;
	private final long endTime;
	private final LocationDto location;
	private final int priority;
	private final String eventClass;

	/**
	 * Copies the builder's values. When no event class was set, super.getType() supplies it and
	 * must return non-null, or a NullPointerException named "klass" is thrown. The super qualifier
	 * makes this call the superclass implementation, not the override below.
	 */
	private ImmutableEventItem(EventItemBuilder builder)
	{
		this.eventId = builder.eventId;
		this.startTime = builder.startTime;
		this.endTime = builder.endTime;
		this.location = builder.location;
		this.priority = builder.priority;

		this.eventClass = builder.eventClass != null
			? builder.eventClass
			: checkNotNull(super.getType(), "klass");
	}

	@Override
	public String getId()
	{
		return eventId;
	}

	@Override
	public long getStartTime()
	{
		return startTime;
	}

	@Override
	public long getEndTime()
	{
		return endTime;
	}

	@Override
	public LocationDto getLocation()
	{
		return location;
	}

	@Override
	public int getPriority()
	{
		return priority;
	}

	@Override
	public String getType()
	{
		return eventClass;
	}

	@Override
	public boolean equals(Object another)
	{
		if (this == another)
		{
			return true;
		}
		return another instanceof ImmutableEventItem && fieldsEqual((ImmutableEventItem) another);
	}

	private boolean fieldsEqual(ImmutableEventItem other)
	{
		return eventId.equals(other.eventId)
			&& startTime == other.startTime
			&& endTime == other.endTime
			&& location.equals(other.location)
			&& priority == other.priority
			&& eventClass.equals(other.eventClass);
	}

	@Override
	public int hashCode()
	{
		int h = 5381;
		h += (h << 5) + eventId.hashCode();
		// Each long is folded as its high 32 bits XOR its low 32 bits, the same fold Long.hashCode
		// uses. Every line applies h = 33h + value from the 5381 seed, wrapping on overflow.
		h += (h << 5) + (int) (startTime ^ (startTime >>> 32));
		h += (h << 5) + (int) (endTime ^ (endTime >>> 32));
		h += (h << 5) + location.hashCode();
		h += (h << 5) + priority;
		h += (h << 5) + eventClass.hashCode();
		return h;
	}

	@Override
	public String toString()
	{
		return "EventItem{"
			+ "id=" + eventId
			+ ", startTime=" + startTime
			+ ", endTime=" + endTime
			+ ", location=" + location
			+ ", priority=" + priority
			+ ", klass=" + eventClass
			+ "}";
	}

	public static class EventItemBuilder
	{

		private static final long INIT_BIT_EVENT_ID = 0x1L;
		private static final long INIT_BIT_START_TIME = 0x2L;
		private static final long INIT_BIT_END_TIME = 0x4L;
		private static final long INIT_BIT_LOCATION = 0x8L;
		private static final long INIT_BIT_PRIORITY = 0x10L;
		/**
		 * 0x1f is 0b11111, one bit per required attribute (id 0x1, startTime 0x2, endTime 0x4,
		 * location 0x8, priority 0x10); eventClass has no bit and is optional.
		 */
		private long initBits = 0x1f;

		private String eventId;
		private long startTime;
		private long endTime;
		private LocationDto location;
		private int priority;
		private String eventClass;

		/**
		 * Only EventItem.Builder may instantiate this class, which is why every setter can cast
		 * this to Builder without a ClassCastException.
		 */
		public EventItemBuilder()
		{
			if (!(this instanceof EventItem.Builder))
			{
				throw new UnsupportedOperationException("Use: new EventItem.Builder()");
			}
		}

		public final Builder setId(String id)
		{
			this.eventId = checkNotNull(id, "id");
			initBits &= ~INIT_BIT_EVENT_ID;
			return (Builder) this;
		}

		/**
		 * Clearing the bit, not the value itself, marks the attribute as present, so
		 * setStartTime(0) still counts as set.
		 */
		public final Builder setStartTime(long startTime)
		{
			this.startTime = startTime;
			initBits &= ~INIT_BIT_START_TIME;
			return (Builder) this;
		}

		public final Builder setEndTime(long endTime)
		{
			this.endTime = endTime;
			initBits &= ~INIT_BIT_END_TIME;
			return (Builder) this;
		}

		public final Builder setLocation(LocationDto location)
		{
			this.location = checkNotNull(location, "location");
			initBits &= ~INIT_BIT_LOCATION;
			return (Builder) this;
		}

		public final Builder setPriority(int priority)
		{
			this.priority = priority;
			initBits &= ~INIT_BIT_PRIORITY;
			return (Builder) this;
		}

		/**
		 * Null is rejected here, but leaving the class unset is allowed, because the constructor
		 * then falls back to the superclass type.
		 */
		public final Builder setEventClass(String klass)
		{
			this.eventClass = checkNotNull(klass, "klass");
			return (Builder) this;
		}

		public EventItem build()
		{
			if (initBits != 0)
			{
				throw new IllegalStateException(formatRequiredAttributesMessage());
			}

			return new ImmutableEventItem(this);
		}

		/**
		 * Names every attribute whose bit is still set, in bit order; for example, initBits 0x0a
		 * (startTime and location unset) yields "[startTime, location]".
		 */
		private String formatRequiredAttributesMessage()
		{
			List<String> attributes = new ArrayList<String>();
			if ((initBits & INIT_BIT_EVENT_ID) != 0)
			{
				attributes.add("id");
			}
			if ((initBits & INIT_BIT_START_TIME) != 0)
			{
				attributes.add("startTime");
			}
			if ((initBits & INIT_BIT_END_TIME) != 0)
			{
				attributes.add("endTime");
			}
			if ((initBits & INIT_BIT_LOCATION) != 0)
			{
				attributes.add("location");
			}
			if ((initBits & INIT_BIT_PRIORITY) != 0)
			{
				attributes.add("priority");
			}
			return "Cannot build EventItem, some of required attributes are not set " + attributes;
		}
	}

	private static <T> T checkNotNull(T reference, String name)
	{
		if (reference == null)
		{
			throw new NullPointerException(name);
		}
		return reference;
	}
}
