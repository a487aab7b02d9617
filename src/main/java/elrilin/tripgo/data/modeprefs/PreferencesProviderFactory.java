/*
 * Dagger factory for the SharedPreferences binding, which it delegates to ModeInclusionModule's
 * provideSharedPreferences with a Context. Each get call pulls a Context from the provider and
 * calls the module again, with no caching inside the factory. The SharedPreferences produced here
 * is the kind of value SettingsStoreFactory needs.
 */
package elrilin.tripgo.data.modeprefs;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PreferencesProviderFactory implements Factory<SharedPreferences> {
  private final ModeInclusionModule module;

  private final Provider<Context> contextProvider;

  public PreferencesProviderFactory(ModeInclusionModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(module, contextProvider.get());
  }

  /**
   * The static entry points build the factory or invoke the binding without an instance.
   */
  public static PreferencesProviderFactory create(ModeInclusionModule module, Provider<Context> contextProvider) {
    return new PreferencesProviderFactory(module, contextProvider);
  }

  public static SharedPreferences provideSharedPreferences(ModeInclusionModule module, Context context) {
    // A null from the module triggers a NullPointerException carrying this message, so callers of
    // get never see null.
    return Preconditions.checkNotNull(module.provideSharedPreferences(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
