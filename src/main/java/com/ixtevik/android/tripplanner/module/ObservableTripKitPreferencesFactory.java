/*
 * Its get() hands the current TripPreferences to the module and returns the Func0 the module
 * builds around them; the static proxy does the same with preferences the caller already holds.
 */
package com.ixtevik.android.tripplanner.module;

import com.elrilin.android.tripkit.TripPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Wraps TripPreferences in an rx.functions.Func0 through TripKitModule. The preferences are resolved from
 * the graph on each get().
 */
public final class ObservableTripKitPreferencesFactory implements Factory<rx.functions.Func0<TripPreferences>> {
  private TripKitModule module;

  private Provider<TripPreferences> tripPreferencesProvider;

  public ObservableTripKitPreferencesFactory(
      TripKitModule module,
      Provider<TripPreferences> tripPreferencesProvider) {
    this.module = module;
    this.tripPreferencesProvider = tripPreferencesProvider;
  }

  @Override
  public rx.functions.Func0<TripPreferences> get() {
    // What the Func0 returns later is decided by the module; this factory only checks that the
    // Func0 itself is non-null, throwing NullPointerException otherwise.
    return Preconditions.checkNotNull(
        module.provideObservableTripPreferences(tripPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static rx.functions.Func0<TripPreferences> proxyProvideObservableTripPreferences(TripKitModule instance, TripPreferences tripPreferences) {
    return Preconditions.checkNotNull(
        instance.provideObservableTripPreferences(tripPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
