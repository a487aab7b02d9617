package elrilin.tripgo.routing;

import dagger.internal.Factory;

/**
 * Shared stateless factory. Every get() call creates a new DefaultRoutingEndpoints.
 */
public final class TripViewHelperFactory implements Factory<DefaultRoutingEndpoints> {
  private static final TripViewHelperFactory INSTANCE = new TripViewHelperFactory();

  @Override
  public DefaultRoutingEndpoints get() {
    return new DefaultRoutingEndpoints();
  }

  public static TripViewHelperFactory create() {
    return INSTANCE;
  }
}
