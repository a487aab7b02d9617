/*
 * Gives Dagger's Android injection an AndroidInjector subcomponent for TransportModesFragment and
 * the factory that creates it; the holder class has a private constructor and no instances.
 */
package com.ixtevik.android.tripplanner.module;

import com.ixtevik.android.tripplanner.onboarding.TransportModesFragment;

import dagger.android.AndroidInjector;

public abstract class OnboardingActivityFragmentsBindingModule_TransportModesFragment {
  private OnboardingActivityFragmentsBindingModule_TransportModesFragment() {}

  public interface TransportModesFragmentSubcomponent extends AndroidInjector<TransportModesFragment> {
    public interface Builder extends AndroidInjector.Factory<TransportModesFragment> {}
  }
}
