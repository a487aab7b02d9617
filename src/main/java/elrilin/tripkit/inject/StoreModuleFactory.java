/*
 * Supplies an AppModule by calling the module's createAppModule through the static proxy, which
 * throws NullPointerException with the fixed message if the result is null.
 */
package elrilin.tripkit.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoreModuleFactory implements Factory<AppModule> {
  private final StoreModule module;

  public StoreModuleFactory(StoreModule module) {
    this.module = module;
  }

  @Override public AppModule get() {
    // Delegating keeps the null check in one place for both entry points.
    return proxyCreateAppModule(this.module);
  }

  /** Proxies {@link StoreModule#createAppModule()}. */
  public static AppModule proxyCreateAppModule(StoreModule instance) {
    return Preconditions.checkNotNull(
            instance.createAppModule(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
