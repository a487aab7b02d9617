/*
 * Dagger factory for an EventInstanceRepository. get obtains a ContentResolver from its provider
 * and hands it, with the module, to the static provide. provide calls
 * AgendaModule.provideContentDataSource and throws NullPointerException on a null result.
 */
package elrilin.tripgo.data.agenda;

import android.content.ContentResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import elrilin.tripgo.calendar.EventInstanceRepository;

public final class ResolverSourceFactory implements Factory<EventInstanceRepository> {
  private final AgendaModule module;

  private final Provider<ContentResolver> resolverProvider;

  public ResolverSourceFactory(AgendaModule module, Provider<ContentResolver> resolverProvider) {
    this.module = module;
    this.resolverProvider = resolverProvider;
  }

  @Override
  public EventInstanceRepository get() {
    return provide(module, resolverProvider.get());
  }

  public static ResolverSourceFactory create(AgendaModule module,
      Provider<ContentResolver> resolverProvider) {
    return new ResolverSourceFactory(module, resolverProvider);
  }

  /**
   * Takes the same ContentResolver input as ResolverCacheFactory but calls a different module
   * method, so the two repositories come from separate calls.
   */
  public static EventInstanceRepository provide(AgendaModule module, ContentResolver resolver) {
    return Preconditions.checkNotNull(module.provideContentDataSource(resolver), "Cannot return null from a non-@Nullable @Provides method");
  }
}
