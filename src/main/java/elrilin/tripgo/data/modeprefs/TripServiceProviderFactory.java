/*
 * Dagger factory for the TransitModeIncludedSource binding. It delegates to TransitModeModule's
 * provideTransitModeStore method, using a Context drawn from the provider on every get call. The
 * module is invoked afresh each time, so any single-instance behaviour must come from outside this
 * factory.
 */
package elrilin.tripgo.data.modeprefs;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import elrilin.tripgo.repository.TransitModeIncludedSource;

public final class TripServiceProviderFactory implements Factory<TransitModeIncludedSource> {
  private final TransitModeModule module;

  private final Provider<Context> contextProvider;

  public TripServiceProviderFactory(TransitModeModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TransitModeIncludedSource get() {
    return provideTripService(module, contextProvider.get());
  }

  /**
   * The static helpers let callers create the factory, or run the binding directly, without an
   * instance.
   */
  public static TripServiceProviderFactory create(TransitModeModule module, Provider<Context> contextProvider) {
    return new TripServiceProviderFactory(module, contextProvider);
  }

  public static TransitModeIncludedSource provideTripService(TransitModeModule module,
      Context context) {
    // checkNotNull turns a null module result into a NullPointerException with this message, so
    // get never returns null.
    return Preconditions.checkNotNull(module.provideTransitModeStore(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
