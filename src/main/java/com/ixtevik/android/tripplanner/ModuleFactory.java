/*
 * A factory that builds a new UploadUserInfoJobCreator on each get(), passing it the
 * UploadUserInfoJob provider rather than a job, so the creator can obtain jobs from the provider
 * itself.
 */
package com.ixtevik.android.tripplanner;

import javax.inject.Provider;

import dagger.internal.Factory;
import elrilin.tripgo.data.modules.UploadUserInfoJob;

public final class ModuleFactory implements Factory<UploadUserInfoJobCreator> {
  private final Provider<UploadUserInfoJob> provider;

  public ModuleFactory(Provider<UploadUserInfoJob> provider) {
    this.provider = provider;
  }

  @Override
  public UploadUserInfoJobCreator get() {
    return new UploadUserInfoJobCreator(provider);
  }

  public static ModuleFactory create(Provider<UploadUserInfoJob> provider) {
    return new ModuleFactory(provider);
  }
}
