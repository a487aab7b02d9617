/*
 * Dagger factory that builds a new LastCameraRegionProvider on every get(), fetching a
 * LastCameraPositionRepository and a RegionService from its two providers at that moment. The
 * provider stored as tripKitProvider yields the RegionService, and the arguments go to the
 * constructor repository first.
 */
package elrilin.tripgo.settings;

import com.elrilin.android.tripkit.RegionService;

import javax.inject.Provider;

import dagger.internal.Factory;
import elrilin.tripgo.cameracache.LastCameraPositionRepository;

public final class SettingsFactory implements Factory<LastCameraRegionProvider> {
  private final Provider<LastCameraPositionRepository> lastCameraPositionStoreProvider;

  private final Provider<RegionService> tripKitProvider;

  public SettingsFactory(Provider<LastCameraPositionRepository> lastCameraPositionStoreProvider,
      Provider<RegionService> tripKitProvider) {
    this.lastCameraPositionStoreProvider = lastCameraPositionStoreProvider;
    this.tripKitProvider = tripKitProvider;
  }

  @Override
  public LastCameraRegionProvider get() {
    return new LastCameraRegionProvider(lastCameraPositionStoreProvider.get(), tripKitProvider.get());
  }

  public static SettingsFactory create(
      Provider<LastCameraPositionRepository> lastCameraPositionStoreProvider,
      Provider<RegionService> tripKitProvider) {
    return new SettingsFactory(lastCameraPositionStoreProvider, tripKitProvider);
  }
}
