/*
 * Builds a new LatestRealtimeRepository on every get() call. It constructs the repository directly
 * from a LatestApi and a RegionService pulled from their providers at that moment, without going
 * through a module method.
 */
package elrilin.tripgo.data.realtime;

import com.elrilin.android.tripkit.RegionService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LatestServiceRepositoryFactory implements Factory<LatestRealtimeRepository> {
  private final Provider<LatestApi> latestApiProvider;

  private final Provider<RegionService> regionServiceProvider;

  public LatestServiceRepositoryFactory(Provider<LatestApi> latestApiProvider, Provider<RegionService> regionServiceProvider) {
    this.latestApiProvider = latestApiProvider;
    this.regionServiceProvider = regionServiceProvider;
  }

  @Override
  public LatestRealtimeRepository get() {
    return new LatestRealtimeRepository(latestApiProvider.get(), regionServiceProvider.get());
  }

  public static LatestServiceRepositoryFactory create(Provider<LatestApi> latestApiProvider, Provider<RegionService> regionServiceProvider) {
    return new LatestServiceRepositoryFactory(latestApiProvider, regionServiceProvider);
  }
}
