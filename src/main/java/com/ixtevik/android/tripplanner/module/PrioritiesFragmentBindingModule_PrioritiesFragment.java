/*
 * Declares the PrioritiesFragment injector subcomponent and its factory interface for Dagger's
 * Android injection; the holder class's constructor is private, so it is never instantiated.
 */
package com.ixtevik.android.tripplanner.module;

import com.ixtevik.android.tripplanner.onboarding.PrioritiesFragment;

import dagger.android.AndroidInjector;

public abstract class PrioritiesFragmentBindingModule_PrioritiesFragment {
  private PrioritiesFragmentBindingModule_PrioritiesFragment() {}

  public interface PrioritiesFragmentSubcomponent extends AndroidInjector<PrioritiesFragment> {
    public interface Builder extends AndroidInjector.Factory<PrioritiesFragment> {}
  }
}
