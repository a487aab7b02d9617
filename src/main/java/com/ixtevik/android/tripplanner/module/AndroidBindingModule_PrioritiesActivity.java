/*
 * Provides the subcomponent and factory interface through which Dagger's Android injection injects
 * PrioritiesActivity; the holder is never instantiated because its constructor is private.
 */
package com.ixtevik.android.tripplanner.module;

import com.ixtevik.android.tripplanner.settings.PrioritiesActivity;

import dagger.android.AndroidInjector;

public abstract class AndroidBindingModule_PrioritiesActivity {
  private AndroidBindingModule_PrioritiesActivity() {}

  public interface PrioritiesActivitySubcomponent extends AndroidInjector<PrioritiesActivity> {
    public interface Builder extends AndroidInjector.Factory<PrioritiesActivity> {}
  }
}
