/*
 * Supplies RegionBoundsFormatter objects; create always returns one shared factory, yet each get
 * builds a fresh formatter.
 */
package elrilin.tripgo.data.geocoding;

public final class GeocodingHelperFactory implements dagger.internal.Factory<RegionBoundsFormatter> {
  private static final GeocodingHelperFactory INSTANCE = new GeocodingHelperFactory();

  @Override
  public RegionBoundsFormatter get() {
    return new RegionBoundsFormatter();
  }

  public static GeocodingHelperFactory create() {
    return INSTANCE;
  }
}
