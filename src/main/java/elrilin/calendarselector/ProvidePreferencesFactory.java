/*
 * Dagger factory for the module's SharedPreferences. get calls the module's providePreferences
 * each time, and the static provideSharedPreferences lets callers skip creating a factory. A null
 * result from the module fails with a NullPointerException instead of being passed on.
 */
package elrilin.calendarselector;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidePreferencesFactory implements Factory<SharedPreferences> {
  private final CalendarPreferencesModule module;

  public ProvidePreferencesFactory(CalendarPreferencesModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return provideInstance();
  }

  public SharedPreferences provideInstance() {
    return provideSharedPreferences(module);
  }

  public static ProvidePreferencesFactory create(CalendarPreferencesModule module) {
    return new ProvidePreferencesFactory(module);
  }

  public static SharedPreferences provideSharedPreferences(CalendarPreferencesModule instance) {
    return Preconditions.checkNotNull(
        instance.providePreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
