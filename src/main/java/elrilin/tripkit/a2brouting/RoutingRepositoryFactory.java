/*
 * Dagger factory that asks RoutingModule.provideRepository for a RoutingRepository, passing a
 * TripKit, a Gson and an A2bRoutingApi pulled from the providers on each get(). The factory caches
 * nothing, so each get() calls the module again. Separate repository instances each keep their own
 * RouteIdAssigner counter, so they number trips independently.
 */
package elrilin.tripkit.a2brouting;

import com.google.gson.Gson;
import elrilin.tripkit.android.TripKit;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RoutingRepositoryFactory implements Factory<RoutingRepository> {
  private final RoutingModule module;

  private final Provider<TripKit> tripKitProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<A2bRoutingApi> apiProvider;

  public RoutingRepositoryFactory(
      RoutingModule module,
      Provider<TripKit> tripKitProvider,
      Provider<Gson> gsonProvider,
      Provider<A2bRoutingApi> apiProvider) {
    this.module = module;
    this.tripKitProvider = tripKitProvider;
    this.gsonProvider = gsonProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public RoutingRepository get() {
    return provideRepository(module, tripKitProvider.get(), gsonProvider.get(), apiProvider.get());
  }

  public static RoutingRepositoryFactory create(
      RoutingModule module,
      Provider<TripKit> tripKitProvider,
      Provider<Gson> gsonProvider,
      Provider<A2bRoutingApi> apiProvider) {
    return new RoutingRepositoryFactory(module, tripKitProvider, gsonProvider, apiProvider);
  }

  public static RoutingRepository provideRepository(RoutingModule instance, TripKit tripKit, Gson gson, A2bRoutingApi api) {
    // A null from the module becomes a NullPointerException with the message below, so callers
    // never receive null.
    return Preconditions.checkNotNull(instance.provideRepository(tripKit, gson, api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
