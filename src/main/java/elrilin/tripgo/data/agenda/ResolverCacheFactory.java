/*
 * Dagger factory that turns a ContentResolver into an EventRepository through
 * AgendaModule.provideRouteDataSource. get asks the resolver provider on each call and forwards to
 * the static provide, which throws NullPointerException if the module returns null.
 */
package elrilin.tripgo.data.agenda;

import android.content.ContentResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import elrilin.tripgo.calendar.EventRepository;

public final class ResolverCacheFactory implements Factory<EventRepository> {
  /**
   * Assigned only by the constructor; get reads it on every call to reach the module.
   */
  private AgendaModule module;

  private Provider<ContentResolver> resolverProvider;

  public ResolverCacheFactory(AgendaModule module, Provider<ContentResolver> resolverProvider) {
    this.module = module;
    this.resolverProvider = resolverProvider;
  }

  public static ResolverCacheFactory create(AgendaModule module, Provider<ContentResolver> resolverProvider) {
    return new ResolverCacheFactory(module, resolverProvider);
  }

  @Override
  public EventRepository get() {
    return provide(module, resolverProvider.get());
  }

  public static EventRepository provide(AgendaModule module, ContentResolver resolver) {
    return Preconditions.checkNotNull(module.provideRouteDataSource(resolver), "Cannot return null from a non-@Nullable @Provides method");
  }
}
