/*
 * The binding type is ShortcutHelper, produced by AppModule.provideShortcutManager from a Context
 * and SharedPreferences. get() resolves the Context first and the preferences second, then calls
 * the static overload. Both providers are asked again on every call.
 */
package com.ixtevik.android.tripplanner.module;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixtevik.android.tripplanner.shortcut.ShortcutHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ShortcutManagerFactory implements Factory<ShortcutHelper> {
  private AppModule appModule;
  private Provider<Context> contextProvider;
  private Provider<SharedPreferences> preferencesProvider;

  public ShortcutManagerFactory(AppModule appModule, Provider<Context> contextProvider, Provider<SharedPreferences> preferencesProvider) {
    this.appModule = appModule;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ShortcutHelper get() {
    return provideShortcutManager();
  }

  public ShortcutHelper provideShortcutManager() {
    return provideShortcutManager(appModule, contextProvider.get(), preferencesProvider.get());
  }

  public static ShortcutHelper provideShortcutManager(AppModule appModule, Context context, SharedPreferences preferences) {
    // Both inputs go to the module unchanged, and a null result throws NullPointerException.
    return Preconditions.checkNotNull(appModule.provideShortcutManager(context, preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
