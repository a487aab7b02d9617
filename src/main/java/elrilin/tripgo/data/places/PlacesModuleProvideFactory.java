/*
 * Dagger factory for PlacesApi. Each get() or provide() call pulls a Context from the provider and
 * passes it with the held module to proxyProvide, which calls PlacesModule.providePlaces. Nothing
 * is cached here, so every call asks the module again.
 */
package elrilin.tripgo.data.places;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import elrilin.tripgo.places.PlacesApi;

public final class PlacesModuleProvideFactory implements Factory {
  private final PlacesModule module;
  private final Provider<Context> contextProvider;

  public PlacesModuleProvideFactory(PlacesModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public PlacesApi provide() {
    return proxyProvide(module, contextProvider.get());
  }

  public static PlacesModuleProvideFactory create(PlacesModule module, Provider<Context> contextProvider) {
    return new PlacesModuleProvideFactory(module, contextProvider);
  }

  public static PlacesApi proxyProvide(PlacesModule instance, Context context) {
    // If providePlaces returns null, Preconditions.checkNotNull throws with this message instead
    // of handing null to the injection site.
    return Preconditions.checkNotNull(instance.providePlaces(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
