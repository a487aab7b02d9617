/*
 * Produces an AccessManager by calling create on PreferencesRepositoryFactory with a Context. The
 * static provideAccessManager is the method DaggerAccessComponent calls, and it throws a
 * NullPointerException if create returns null.
 */
package com.ixtevik.android.tripplanner.optusaccess;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AccessManagerFactory implements Factory {
  private PreferencesRepositoryFactory accessModule;

  private Provider<Context> contextProvider;

  @Override
  public Object get() {
    return provide();
  }

  public AccessManager provide() {
    return provideAccessManager(accessModule, contextProvider.get());
  }

  public static AccessManager provideAccessManager(PreferencesRepositoryFactory instance, Context context) {
    return Preconditions.checkNotNull(
            instance.create(context),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
