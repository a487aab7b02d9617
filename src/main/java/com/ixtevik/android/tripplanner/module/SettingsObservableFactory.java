/*
 * Resolves the DeveloperPreferenceProvider on each get() and hands it to
 * TripKitModule.provideSettingsObservable, returning the nested Func0 the module builds. The
 * static proxy does the same with a DeveloperPreferenceProvider the caller already has.
 */
package com.ixtevik.android.tripplanner.module;

import com.ixtevik.android.tripplanner.settings.DeveloperPreferenceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the nested rx.functions.Func0 of String from TripKitModule, built from the
 * DeveloperPreferenceProvider.
 */
public final class SettingsObservableFactory implements Factory<rx.functions.Func0<rx.functions.Func0<String>>> {
  private TripKitModule module;

  private Provider<DeveloperPreferenceProvider> developerPreferenceProvider;

  public SettingsObservableFactory(TripKitModule module, Provider<DeveloperPreferenceProvider> developerPreferenceProvider) {
    this.module = module;
    this.developerPreferenceProvider = developerPreferenceProvider;
  }

  @Override
  public rx.functions.Func0<rx.functions.Func0<String>> get() {
    // Only the outer Func0 is checked for null, throwing NullPointerException; the inner Func0 and
    // the String it yields come from the module, so a null inner value is not caught here.
    return Preconditions.checkNotNull(
        module.provideSettingsObservable(developerPreferenceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static rx.functions.Func0<rx.functions.Func0<String>> proxyProvideSettingsObservable(TripKitModule instance, DeveloperPreferenceProvider developerPreferenceProvider) {
    return Preconditions.checkNotNull(
        instance.provideSettingsObservable(developerPreferenceProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
