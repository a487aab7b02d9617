/*
 * Provides an AbstractLocationFunction to Dagger by calling
 * AppServicesModule.provideCommonDelegate on every get(); it takes no provider, only the module
 * instance passed at construction.
 */
package com.ixtevik.android.tripplanner.module;

import com.ixtevik.android.tripplanner.database.AbstractLocationFunction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationSettingsFactory implements Factory<AbstractLocationFunction> {
  private final AppServicesModule appServicesModule;

  public ApplicationSettingsFactory(AppServicesModule appServicesModule) {
    this.appServicesModule = appServicesModule;
  }

  @Override
  public AbstractLocationFunction get() {
    return provideApplicationSettings(appServicesModule);
  }

  public static ApplicationSettingsFactory create(AppServicesModule appServicesModule) {
    return new ApplicationSettingsFactory(appServicesModule);
  }

  public static AbstractLocationFunction provideApplicationSettings(AppServicesModule instance) {
    // checkNotNull turns a null delegate into a NullPointerException carrying this message, so
    // callers of get() never receive null.
    return Preconditions.checkNotNull(instance.provideCommonDelegate(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
