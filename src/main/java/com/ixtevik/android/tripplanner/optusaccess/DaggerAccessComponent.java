/*
 * Wires AccessActivity: onAccess builds a new AccessManager from the app component's Context and
 * the PreferencesRepositoryFactory module, then stores it in the activity. The builder requires an
 * AppComponent and creates the module itself.
 */
package com.ixtevik.android.tripplanner.optusaccess;

import com.ixtevik.android.tripplanner.module.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerAccessComponent implements AccessComponent {
  private final PreferencesRepositoryFactory accessModule;

  private final AppComponent appModule;

  private DaggerAccessComponent(PreferencesRepositoryFactory accessModule, AppComponent appModule) {
    this.appModule = appModule;
    this.accessModule = accessModule;
  }

  public static Builder builder() {
    return new Builder();
  }

    /**
     * A fresh manager is created on each injection; a null Context from the app component throws
     * before create is called.
     */
    private AccessManager createAccessManager() {
    return AccessManagerFactory.provideAccessManager(accessModule, Preconditions.checkNotNull(appModule.context(), "Cannot return null from a non-@Nullable component method"));
  }

  private AccessActivity injectActivity(AccessActivity accessActivity) {
    AccessActivityInjector.injectAccessManager(accessActivity, createAccessManager());
    return accessActivity;
  }

  @Override
  public void onAccess(AccessActivity activity) {
    injectActivity(activity);
  }

  public static final class Builder {
    private AppComponent appModule;
    private PreferencesRepositoryFactory accessModule;

    private Builder() {
    }

    public Builder appModule(AppComponent appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public AccessComponent build() {
      // This builder has no setter for accessModule, so this branch always supplies the default
      // module.
      if (accessModule == null) {
        this.accessModule = new PreferencesRepositoryFactory();
      }
      // Throws IllegalStateException if appModule() was never called.
      Preconditions.checkBuilderRequirement(appModule, AppComponent.class);
      return new DaggerAccessComponent(accessModule, appModule);
    }
  }
}
