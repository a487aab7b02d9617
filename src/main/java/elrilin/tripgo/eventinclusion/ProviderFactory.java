/*
 * Builds a new EventIncludedChecker on every get() call, wrapping whatever EventIncludedRepository
 * the provider returns at that moment; create() is the static way to obtain this factory.
 */
package elrilin.tripgo.eventinclusion;

import dagger.internal.Factory;

public final class ProviderFactory implements Factory<EventIncludedChecker> {
  private final javax.inject.Provider<EventIncludedRepository> apiProvider;

  public ProviderFactory(javax.inject.Provider<EventIncludedRepository> apiProvider) {  
    this.apiProvider = apiProvider;
  }

  @Override
  public EventIncludedChecker get() {  return new EventIncludedChecker(apiProvider.get());
  }

  public static ProviderFactory create(javax.inject.Provider<EventIncludedRepository> apiProvider) {  return new ProviderFactory(apiProvider);
  }
}
