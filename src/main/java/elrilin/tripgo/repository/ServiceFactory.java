/*
 * Supplies Dagger with a new TransportModePreferencesByRegion on every get(), built from a
 * RegionService, a TransitModeLocalSource and a TransitModeRepository fetched from their providers
 * at call time; create() is the static way to build the factory.
 */
package elrilin.tripgo.repository;

import com.elrilin.android.tripkit.RegionService;

import dagger.internal.Factory;

public final class ServiceFactory implements Factory<TransportModePreferencesByRegion> {
  private final javax.inject.Provider<RegionService> tripKitProvider;

  private final javax.inject.Provider<TransitModeLocalSource> repositoryProvider;

  private final javax.inject.Provider<TransitModeRepository> clientProvider;

  public ServiceFactory(
      javax.inject.Provider<RegionService> tripKitProvider,
      javax.inject.Provider<TransitModeLocalSource> repositoryProvider,
      javax.inject.Provider<TransitModeRepository> clientProvider) {  
    this.tripKitProvider = tripKitProvider;
    this.repositoryProvider = repositoryProvider;
    this.clientProvider = clientProvider;
  }

  /**
   * Argument order matches the constructor: region service, then local source, then repository;
   * each provider is asked once per call.
   */
  @Override
  public TransportModePreferencesByRegion get() {  return new TransportModePreferencesByRegion(tripKitProvider.get(), repositoryProvider.get(), clientProvider.get());
  }

  public static ServiceFactory create(
      javax.inject.Provider<RegionService> tripKitProvider,
      javax.inject.Provider<TransitModeLocalSource> repositoryProvider,
      javax.inject.Provider<TransitModeRepository> clientProvider) {  return new ServiceFactory(tripKitProvider, repositoryProvider, clientProvider);
  }
}
