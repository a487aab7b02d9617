/*
 * Builds a new GetHomeRegionUrl on each get(). It fetches the region service and then the home
 * repository from their providers and passes them in that order. Nothing is cached here, so
 * whether instances are shared depends on the providers and on any wrapper around this factory.
 */
package elrilin.tripgo.agenda;

import dagger.internal.Factory;
import javax.inject.Provider;

public final  class AccountFactory implements Factory<GetHomeRegionUrl> {
  private final Provider<com.elrilin.android.tripkit.RegionService> regionServiceProvider;

  /**
   * Despite its name, this provider supplies the HomeRepository.
   */
  private final Provider<HomeRepository> preferenceProvider;

  public AccountFactory(Provider<com.elrilin.android.tripkit.RegionService> regionServiceProvider,
      Provider<HomeRepository> preferenceProvider) {
    this.regionServiceProvider = regionServiceProvider;
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public GetHomeRegionUrl get() {
    return new GetHomeRegionUrl(regionServiceProvider.get(), preferenceProvider.get());
  }

  /**
   * A static twin of the constructor that takes the same two providers in the same order.
   */
  public static AccountFactory create(Provider<com.elrilin.android.tripkit.RegionService> regionServiceProvider,
      Provider<HomeRepository> preferenceProvider) {
    return new AccountFactory(regionServiceProvider, preferenceProvider);
  }
}
