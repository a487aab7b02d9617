/*
 * Declares the SettingsParentFragment injector subcomponent and its factory interface for Dagger's
 * Android injection; the private constructor keeps the grouping class from being instantiated.
 */
package com.ixtevik.android.tripplanner.module;

import com.ixtevik.android.tripplanner.settings.SettingsParentFragment;

import dagger.android.AndroidInjector;

public abstract class AndroidBindingModule_SettingsParentFragment {
  private AndroidBindingModule_SettingsParentFragment() {}

  public interface SettingsParentFragmentSubcomponent extends AndroidInjector<SettingsParentFragment> {
    public interface Builder extends AndroidInjector.Factory<SettingsParentFragment> {}
  }
}
