/*
 * Dagger factory that assembles an AgendaRepository from seven collaborators: the SkedgoifyApi,
 * Android Resources, Gson, a GetHomeRegionUrl, the SkedgoifyResponseDiskCache, a RouteStore and
 * the SkedgoifyTripsRepository. get resolves every provider in constructor order on each call and
 * hands the results to AgendaModule.provideAgendaRepository through the static provide. The api,
 * cache and trips repository are the same types that SkedgoifyApiFactory, PersistenceFactory and
 * AgendaStoreFactory produce. A null return from the module raises NullPointerException.
 */
package elrilin.tripgo.data.agenda;

import android.content.res.Resources;

import com.google.gson.Gson;
import com.elrilin.routepersistence.RouteStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import elrilin.tripgo.agenda.AgendaRepository;
import elrilin.tripgo.agenda.GetHomeRegionUrl;
import elrilin.tripgo.agenda.SkedgoifyTripsRepository;

public final class RoutingServiceFactory implements Factory<AgendaRepository> {
  private final AgendaModule module;

  private final Provider<SkedgoifyApi> apiProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<GetHomeRegionUrl> userProvider;

  private final Provider<SkedgoifyResponseDiskCache> placesProvider;

  private final Provider<RouteStore> routePersistenceProvider;

  private final Provider<SkedgoifyTripsRepository> agendaProvider;

  public RoutingServiceFactory(AgendaModule module, Provider<SkedgoifyApi> apiProvider,
      Provider<Resources> resourcesProvider, Provider<Gson> gsonProvider,
      Provider<GetHomeRegionUrl> userProvider, Provider<SkedgoifyResponseDiskCache> placesProvider,
      Provider<RouteStore> routePersistenceProvider, Provider<SkedgoifyTripsRepository> agendaProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.resourcesProvider = resourcesProvider;
    this.gsonProvider = gsonProvider;
    this.userProvider = userProvider;
    this.placesProvider = placesProvider;
    this.routePersistenceProvider = routePersistenceProvider;
    this.agendaProvider = agendaProvider;
  }

  @Override
  public AgendaRepository get() {
    // All seven providers are resolved before the module runs, so an exception from any provider
    // stops construction before provideAgendaRepository is called.
    return provide(module, apiProvider.get(), resourcesProvider.get(), gsonProvider.get(), userProvider.get(), placesProvider.get(), routePersistenceProvider.get(), agendaProvider.get());
  }

  public static RoutingServiceFactory create(AgendaModule module, Provider<SkedgoifyApi> apiProvider,
      Provider<Resources> resourcesProvider, Provider<Gson> gsonProvider,
      Provider<GetHomeRegionUrl> userProvider, Provider<SkedgoifyResponseDiskCache> placesProvider,
      Provider<RouteStore> routePersistenceProvider, Provider<SkedgoifyTripsRepository> agendaProvider) {
    return new RoutingServiceFactory(module, apiProvider, resourcesProvider, gsonProvider, userProvider, placesProvider, routePersistenceProvider, agendaProvider);
  }

  /**
   * Each of the seven parameters has a distinct type, so the compiler rejects any call that passes
   * them out of order.
   */
  public static AgendaRepository provide(AgendaModule module, SkedgoifyApi api,
      Resources resources, Gson gson, GetHomeRegionUrl getHomeRegionUrl,
      SkedgoifyResponseDiskCache cache, RouteStore appModule,
      SkedgoifyTripsRepository tripsRepository) {
    return Preconditions.checkNotNull(module.provideAgendaRepository(api, resources, gson, getHomeRegionUrl, cache, appModule, tripsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
