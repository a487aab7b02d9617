/*
 * Supplies the int[] binding, the settings item ids from
 * SettingsItemsModule.provideSettingsItemIds, through get() or the static proxy.
 */
package com.ixtevik.android.tripplanner.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IntArrayFactory implements Factory<int[]> {
  private SettingsItemsModule module;

  public IntArrayFactory(SettingsItemsModule module) {
    this.module = module;
  }

  @Override
  public int[] get() {
    // A null array throws NullPointerException; an empty array passes the check unchanged.
    return Preconditions.checkNotNull(
        module.provideSettingsItemIds(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static int[] proxyProvideSettingsItemIds(SettingsItemsModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSettingsItemIds(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
