/*
 * Dagger factory that builds a new CalendarPreferenceViewModel on each get, so every call yields a
 * separate instance. Each call also asks the SharedPreferences provider again.
 */
package elrilin.calendarselector;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CalendarPreferencesFactory implements Factory<CalendarPreferenceViewModel> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public CalendarPreferencesFactory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public CalendarPreferenceViewModel get() {
    return newInstance();
  }

  public CalendarPreferenceViewModel newInstance() {
    // The provider is read when the view model is created, not when the factory is made.
    return new CalendarPreferenceViewModel(
        sharedPreferencesProvider.get());
  }

  public static CalendarPreferencesFactory create(Provider<SharedPreferences> sharedPreferencesProvider) {
    return new CalendarPreferencesFactory(sharedPreferencesProvider);
  }
}
