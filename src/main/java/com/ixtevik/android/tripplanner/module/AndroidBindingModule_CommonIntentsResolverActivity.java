/*
 * Declares the AndroidInjector subcomponent for CommonIntentsResolverActivity and the factory
 * interface that creates it; the holder class itself cannot be instantiated because its
 * constructor is private.
 */
package com.ixtevik.android.tripplanner.module;

import com.ixtevik.android.tripplanner.commonintents.CommonIntentsResolverActivity;

import dagger.android.AndroidInjector;

public abstract class AndroidBindingModule_CommonIntentsResolverActivity {
  private AndroidBindingModule_CommonIntentsResolverActivity() {}

  public interface CommonIntentsResolverActivitySubcomponent extends AndroidInjector<CommonIntentsResolverActivity> {
    public interface Builder extends AndroidInjector.Factory<CommonIntentsResolverActivity> {}
  }
}
