/*
 * Dagger factory whose single static instance is returned by create(); each get() constructs a
 * separate RoutingResponseMapper.
 */
package elrilin.tripkit.a2brouting;

import dagger.internal.Factory;

public final class RoutingMapperFactory implements Factory<RoutingResponseMapper> {
  private static final RoutingMapperFactory INSTANCE = new RoutingMapperFactory();

  @Override
  public RoutingResponseMapper get() {
    return new RoutingResponseMapper();
  }

  public static RoutingMapperFactory create() {
    return INSTANCE;
  }
}
