/*
 * Shared singleton Dagger factory with no inputs; every get() returns a new RoutingHelper rather
 * than a cached one.
 */
package elrilin.tripkit.a2brouting;

import dagger.internal.Factory;

public final class RoutingHelperFactory implements Factory<RoutingHelper> {
  private static final RoutingHelperFactory INSTANCE = new RoutingHelperFactory();

  @Override
  public RoutingHelper get() {
    return new RoutingHelper();
  }

  public static RoutingHelperFactory create() {
    return INSTANCE;
  }
}
