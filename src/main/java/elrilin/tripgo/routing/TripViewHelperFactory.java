package elrilin.tripgo.routing;

import dagger.internal.Factory;

/**
 * Shared stateless factory. Every get() call creates a new ReverseGeocoderHelper.
 */
public final class TripViewHelperFactory implements Factory<ReverseGeocoderHelper> {
  private static final TripViewHelperFactory INSTANCE = new TripViewHelperFactory();

  @Override
  public ReverseGeocoderHelper get() {
    return new ReverseGeocoderHelper();
  }

  public static TripViewHelperFactory create() {
    return INSTANCE;
  }
}
