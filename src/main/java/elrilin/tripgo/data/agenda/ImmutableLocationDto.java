/*
 * Immutable latitude/longitude pair, built either directly through of or through
 * LocationDtoBuilder, which requires both coordinates to be set before build. Equality compares
 * the raw bit patterns of the doubles, and hashCode uses Double.hashCode, which is derived from
 * the same bits, so the two agree.
 */
package elrilin.tripgo.data.agenda;

import com.google.gson.annotations.JsonAdapter;
import java.util.ArrayList;
import java.util.List;

@JsonAdapter(GsonAdaptersLocationDto.class)
final class ImmutableLocationDto extends LocationDto
{
	private final double latitude;
	private final double longitude;

	private ImmutableLocationDto(double latitude, double longitude)
	{
		this.latitude = latitude;
		this.longitude = longitude;
	}

	@Override
	public double latitude()
	{
		return latitude;
	}

	@Override
	public double longitude()
	{
		return longitude;
	}

	@Override
	public boolean equals(Object another)
	{
		if (this == another)
		{
			return true;
		}
		return another instanceof ImmutableLocationDto && fieldsEqual((ImmutableLocationDto) another);
	}

	private boolean fieldsEqual(ImmutableLocationDto other)
	{
		// Comparing doubleToLongBits makes NaN equal to NaN and tells 0.0 apart from -0.0, unlike
		// ==.
		return Double.doubleToLongBits(latitude) == Double.doubleToLongBits(other.latitude)
			&& Double.doubleToLongBits(longitude) == Double.doubleToLongBits(other.longitude);
	}

	@Override
	public int hashCode()
	{
		// Applies h = 33h + value per coordinate from the seed 5381; Double.valueOf(x).hashCode()
		// folds the 64-bit pattern into an int.
		int h = 5381;
		h += (h << 5) + Double.valueOf(latitude).hashCode();
		h += (h << 5) + Double.valueOf(longitude).hashCode();
		return h;
	}

	@Override
	public String toString()
	{
		return "LocationDto{"
			+ "lat=" + latitude
			+ ", lng=" + longitude
			+ "}";
	}

	/**
	 * Bypasses the builder, so no coordinate can be left unset; no range check applies to either
	 * value.
	 */
	public static ImmutableLocationDto of(double latitude, double longitude)
	{
		return new ImmutableLocationDto(latitude, longitude);
	}

	public static LocationDtoBuilder builder()
	{
		return new LocationDtoBuilder();
	}

	public static final class LocationDtoBuilder
	{
		private static final long INIT_BIT_LATITUDE = 0x1L;
		private static final long INIT_BIT_LONGITUDE = 0x2L;
		/**
		 * 0x3 holds both required bits and each setter clears only its own, so calling setLatitude
		 * twice still leaves longitude pending.
		 */
		private long initBits = 0x3;

		private double latitude;
		private double longitude;

		private LocationDtoBuilder()
		{
		}

		public final LocationDtoBuilder setLatitude(double latitude)
		{
			this.latitude = latitude;
			initBits &= ~INIT_BIT_LATITUDE;
			return this;
		}

		public final LocationDtoBuilder setLongitude(double longitude)
		{
			this.longitude = longitude;
			initBits &= ~INIT_BIT_LONGITUDE;
			return this;
		}

		public ImmutableLocationDto build()
		{
			if (initBits != 0)
			{
				throw new IllegalStateException(formatRequiredAttributesMessage());
			}

			return new ImmutableLocationDto(latitude, longitude);
		}

		/**
		 * Uses the short labels lat and lng; for example, calling only setLatitude leaves 0x2, and
		 * the message ends with "[lng]".
		 */
		private String formatRequiredAttributesMessage()
		{
			List<String> attributes = new ArrayList<String>();
			if ((initBits & INIT_BIT_LATITUDE) != 0)
			{
				attributes.add("lat");
			}
			if ((initBits & INIT_BIT_LONGITUDE) != 0)
			{
				attributes.add("lng");
			}
			return "Cannot build LocationDto, some of required attributes are not set " + attributes;
		}
	}
}
