/*
 * Holds a configuration record whose only required value is version, alongside a boxed transfer
 * time, walk and cycling speeds, concession and wheelchair flags, and a waypoint string, any of
 * which may be null. Instances come from create, whose constructor null-checks version, or from
 * ConfigDtoBuilder, whose setVersion null-checks the value and clears the single required bit so
 * that build refuses a builder that never set it. Both paths leave version non-null, which equals
 * and hashCode rely on; the other fields are compared and hashed in a way that tolerates null.
 * Gson serialization goes through the GsonAdaptersConfigDto adapter named in the annotation.
 */
package elrilin.tripgo.data.agenda;

import com.google.gson.annotations.JsonAdapter;
import java.util.ArrayList;
import java.util.List;

@JsonAdapter(GsonAdaptersConfigDto.class)
final class ImmutableConfigDto implements ConfigDto
{
	private final String version;

	private final Integer transferTime;
	private final Integer walkSpeed;
	private final Integer cyclingSpeed;
	private final Boolean concession;
	private final Boolean wheelchair;
	private final String waypoints;

	/**
	 * Used by create; the check here is the only guard on version for that path, and the
	 * NullPointerException message is just "v".
	 */
	private ImmutableConfigDto(
		String version,
		Integer transferTime,
		Integer walkSpeed,
		Integer cycleSpeed,
		Boolean concession,
		Boolean wheelchair,
		String waypoint)
	{
		this.version = checkNotNull(version, "v");
		this.transferTime = transferTime;
		this.walkSpeed = walkSpeed;
		this.cyclingSpeed = cycleSpeed;
		this.concession = concession;
		this.wheelchair = wheelchair;
		this.waypoints = waypoint;
	}

	/**
	 * Used only by ConfigDtoBuilder.build, which has already required version to pass the
	 * null-checking setter, so the check is not repeated here.
	 */
	private ImmutableConfigDto(
		ImmutableConfigDto original,
		String version,
		Integer transferTime,
		Integer walkSpeed,
		Integer cycleSpeed,
		Boolean concession,
		Boolean wheelchair,
		String waypoint)
	{
		this.version = version;
		this.transferTime = transferTime;
		this.walkSpeed = walkSpeed;
		this.cyclingSpeed = cycleSpeed;
		this.concession = concession;
		this.wheelchair = wheelchair;
		this.waypoints = waypoint;
	}

	@Override
	public String getVersion()
	{
		return version;
	}

	/**
	 * Exposes the transferTime field under the interface's getTransitTime name; the builder fills
	 * it through setTransferTime.
	 */
	@Override
	public Integer getTransitTime()
	{
		return transferTime;
	}

	@Override
	public Integer getWalkSpeed()
	{
		return walkSpeed;
	}

	@Override
	public Integer getCycleSpeed()
	{
		return cyclingSpeed;
	}

	@Override
	public Boolean isConcession()
	{
		return concession;
	}

	@Override
	public Boolean isWheelchair()
	{
		return wheelchair;
	}
	@Override
	public String getWaypoint()
	{
		return waypoints;
	}

	@Override
	public boolean equals(Object another)
	{
		if (this == another)
		{
			return true;
		}
		return another instanceof ImmutableConfigDto && fieldsEqual((ImmutableConfigDto) another);
	}

	/**
	 * version is dereferenced directly because both construction paths forbid null; the nullable
	 * fields go through equalObjects, where two nulls count as equal.
	 */
	private boolean fieldsEqual(ImmutableConfigDto other)
	{
		return version.equals(other.version)
			&& equalObjects(transferTime, other.transferTime)
			&& equalObjects(walkSpeed, other.walkSpeed)
			&& equalObjects(cyclingSpeed, other.cyclingSpeed)
			&& equalObjects(concession, other.concession)
			&& equalObjects(wheelchair, other.wheelchair)
			&& equalObjects(waypoints, other.waypoints);
	}

	@Override
	public int hashCode()
	{
		// Each step computes h = 33h + field hash (h + (h<<5) is 33h), starting from 5381 and
		// wrapping on int overflow. For example, the first step gives 5381*33 + version.hashCode()
		// = 177573 + version.hashCode(). Null fields contribute 0 through hashOf.
		int h = 5381;
		h += (h << 5) + version.hashCode();
		h += (h << 5) + hashOf(transferTime);
		h += (h << 5) + hashOf(walkSpeed);
		h += (h << 5) + hashOf(cyclingSpeed);
		h += (h << 5) + hashOf(concession);
		h += (h << 5) + hashOf(wheelchair);
		h += (h << 5) + hashOf(waypoints);
		return h;
	}

	@Override
	public String toString()
	{
		return "ConfigDto{"
			+ "v=" + version
			+ ", tt=" + transferTime + ", ws=" + walkSpeed + ", cs=" + cyclingSpeed + ", conc=" + concession + ", wheelchair=" + wheelchair + ", wp=" + waypoints
			+ "}";
	}

	public static ImmutableConfigDto create(
		String version,
		Integer transferTime,
		Integer walkSpeed,
		Integer cycleSpeed,
		Boolean concession,
		Boolean wheelchair,
		String waypoint)
	{
		return new ImmutableConfigDto(
			version,
			transferTime,
			walkSpeed,
			cycleSpeed,
			concession,
			wheelchair,
			waypoint);
	}

	public static ConfigDtoBuilder builder()
	{
		return new ConfigDtoBuilder();
	}

	public static final class ConfigDtoBuilder
	{
		/**
		 * Bit 0x1 stays set in initBits until setVersion runs, and build throws
		 * IllegalStateException while any bit is set.
		 */
		private static final long INIT_BIT_VERSION = 0x1L;
		private long initBits = 0x1L;

		private String version;
		private Integer transferTime;
		private Integer walkSpeed;
		private Integer cyclingSpeed;
		private Boolean concession;
		private Boolean wheelchair;
		private String waypoints;

		private ConfigDtoBuilder()
		{
		}

		public final ConfigDtoBuilder setVersion(String version)
		{
			this.version = checkNotNull(version, "v");
			initBits &= ~INIT_BIT_VERSION;
			return this;
		}

		public final ConfigDtoBuilder setTransferTime(Integer transferTime)
		{
			this.transferTime = transferTime;
			return this;
		}

		public final ConfigDtoBuilder setWalkSpeed(Integer walkSpeed)
		{
			this.walkSpeed = walkSpeed;
			return this;
		}

		public final ConfigDtoBuilder setCyclingSpeed(Integer cyclingSpeed)
		{
			this.cyclingSpeed = cyclingSpeed;
			return this;
		}

		public final ConfigDtoBuilder setConcession(Boolean concession)
		{
			this.concession = concession;
			return this;
		}

		public final ConfigDtoBuilder setWheelchair(Boolean wheelchair)
		{
			this.wheelchair = wheelchair;
			return this;
		}

		/**
		 * Fills the field that getWaypoint returns. None of the optional setters validate, so
		 * passing null clears a value set earlier.
		 */
		public final ConfigDtoBuilder setWaypoints(String waypoints)
		{
			this.waypoints = waypoints;
			return this;
		}

		public ImmutableConfigDto build()
		{
			if (initBits != 0)
			{
				throw new IllegalStateException(formatRequiredAttributesMessage());
			}

			return new ImmutableConfigDto(
				null,
				version,
				transferTime,
				walkSpeed,
				cyclingSpeed,
				concession,
				wheelchair,
				waypoints);
		}

		/**
		 * Only called when initBits is non-zero, and version is the sole tracked bit, so the
		 * printed list is always "[v]".
		 */
		private String formatRequiredAttributesMessage()
		{
			List<String> attributes = new ArrayList<String>();
			if ((initBits & INIT_BIT_VERSION) != 0)
			{
				attributes.add("v");
			}

			return "Cannot build ConfigDto, some of required attributes are not set " + attributes;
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

	private static int hashOf(Object object)
	{
		return object != null ? object.hashCode() : 0;
	}

	/**
	 * The reference comparison first makes two nulls equal; otherwise a non-null a decides through
	 * its own equals.
	 */
	private static boolean equalObjects(Object a, Object b)
	{
		return a == b || (a != null && a.equals(b));
	}
}
