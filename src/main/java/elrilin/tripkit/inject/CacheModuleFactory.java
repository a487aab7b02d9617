/*
 * Produces a Cache for dependency injection by passing a Context from the injected provider to the
 * module's createCache, and throws NullPointerException with the fixed message if that method
 * returns null.
 */
package elrilin.tripkit.inject;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CacheModuleFactory implements Factory<Cache> {
  private final StoreModule module;
  private final Provider<Context> contextProvider;

    public CacheModuleFactory(StoreModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Nothing is stored here; each call asks the provider for a Context and calls createCache again.
   */
  @Override public Cache get() {
    return Preconditions.checkNotNull(
            module.createCache(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /** Proxies {@link StoreModule#createCache(Context)}. */
  public static Cache proxyCreateCache(StoreModule instance, Context context) {
    return Preconditions.checkNotNull(
            instance.createCache(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
