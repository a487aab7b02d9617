/*
 * Supplies Dagger's Android injection with a HomeFragment subcomponent and its factory interface;
 * the private constructor blocks instances of the holder.
 */
package com.ixtevik.android.tripplanner.module;

import com.ixtevik.android.tripplanner.map.HomeFragment;

import dagger.android.AndroidInjector;

public abstract class AndroidBindingModule_HomeFragment {
  private AndroidBindingModule_HomeFragment() {}

  public interface HomeFragmentSubcomponent extends AndroidInjector<HomeFragment> {
    public interface Builder extends AndroidInjector.Factory<HomeFragment> {}
  }
}
