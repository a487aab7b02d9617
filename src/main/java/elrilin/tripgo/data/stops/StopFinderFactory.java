/*
 * Supplies the StopFinder binding. Each get() call pulls a StopFinderApi and a RegionService from
 * their providers and passes them to createStopRepository on the held StopRepositoryFactory
 * instance, which builds the StopFinder.
 */
package elrilin.tripgo.data.stops;

import com.elrilin.android.tripkit.RegionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import elrilin.tripgo.stops.StopFinder;

public final class StopFinderFactory implements Factory<StopFinder> {
  private final StopRepositoryFactory module;

  private final Provider<StopFinderApi> stopFinderApiProvider;

  private final Provider<RegionService> regionServiceProvider;

  public StopFinderFactory(StopRepositoryFactory module, Provider<StopFinderApi> stopFinderApiProvider, Provider<RegionService> regionServiceProvider) {
    this.module = module;
    this.stopFinderApiProvider = stopFinderApiProvider;
    this.regionServiceProvider = regionServiceProvider;
  }

  @Override
  public StopFinder get() {
    return provideStopFinder(module, stopFinderApiProvider.get(), regionServiceProvider.get());
  }

  public static StopFinderFactory create(StopRepositoryFactory module, Provider<StopFinderApi> stopFinderApiProvider, Provider<RegionService> regionServiceProvider) {
    return new StopFinderFactory(module, stopFinderApiProvider, regionServiceProvider);
  }

  /**
   * A null result from createStopRepository throws NullPointerException with the message shown, so
   * a StopFinder is never injected as null.
   */
  public static StopFinder provideStopFinder(StopRepositoryFactory instance, StopFinderApi stopFinderApi, RegionService regionService) {
    return Preconditions.checkNotNull(instance.createStopRepository(stopFinderApi, regionService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
