/*
 * Supplies a TimetableData obtained from TimetableModule.provideDataStore, either through get() on
 * a factory holding the module or through the static proxy.
 */
package com.ixtevik.android.tripplanner.module;

import com.ixtevik.android.tripplanner.database.TimetableData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsFactory implements Factory<TimetableData> {
  private TimetableModule module;

  public SettingsFactory(TimetableModule module) {
    this.module = module;
  }

  @Override
  public TimetableData get() {
    // No dependencies are resolved, so the result depends only on the module instance given to the
    // constructor; a null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideDataStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TimetableData proxyProvideDataStore(TimetableModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDataStore(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
