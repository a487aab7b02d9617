/*
 * Builds a new GetAgendaHomeByDay on each get() from the home repository provider. The result is
 * the first input MainFactory passes to GetAgendaByDay.
 */
package elrilin.tripgo.agenda;

import dagger.internal.Factory;
import javax.inject.Provider;

public final  class ProfileFactory implements Factory<GetAgendaHomeByDay> {
  private final Provider<HomeRepository> homeRepositoryProvider;

  public ProfileFactory(Provider<HomeRepository> homeRepositoryProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  @Override
  public GetAgendaHomeByDay get() {
    return new GetAgendaHomeByDay(homeRepositoryProvider.get());
  }

  public static ProfileFactory create(Provider<HomeRepository> homeRepositoryProvider) {
    return new ProfileFactory(homeRepositoryProvider);
  }
}
