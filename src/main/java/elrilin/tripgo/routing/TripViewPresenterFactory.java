/*
 * Unlike the dependency-free factories, create() here makes a new factory on each call, and each
 * get() yields a new RoutingTimeStore. Whether the Clock it receives is shared depends on the
 * Provider passed in.
 */
package elrilin.tripgo.routing;

import javax.inject.Provider;

import dagger.internal.Factory;
import elrilin.tripgo.w.Clock;

/**
 * Builds a RoutingTimeStore around a elrilin.tripgo.w.Clock, resolved anew on each get().
 */
public final class TripViewPresenterFactory implements Factory<RoutingTimeStore> {
  private final Provider<Clock> helperProvider;

  public TripViewPresenterFactory(Provider<Clock> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public RoutingTimeStore get() {
    return new RoutingTimeStore(helperProvider.get());
  }

  public static TripViewPresenterFactory create(Provider<Clock> helperProvider) {
    return new TripViewPresenterFactory(helperProvider);
  }
}
