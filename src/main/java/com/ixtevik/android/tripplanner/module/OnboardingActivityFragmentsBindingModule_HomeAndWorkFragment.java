/*
 * Declares the HomeAndWorkFragment subcomponent and its factory interface for Dagger's Android
 * injection in onboarding; the private constructor stops this holder from being instantiated.
 */
package com.ixtevik.android.tripplanner.module;

import com.ixtevik.android.tripplanner.onboarding.HomeAndWorkFragment;

import dagger.android.AndroidInjector;

public abstract class OnboardingActivityFragmentsBindingModule_HomeAndWorkFragment {
  private OnboardingActivityFragmentsBindingModule_HomeAndWorkFragment() {}

  public interface HomeAndWorkFragmentSubcomponent extends AndroidInjector<HomeAndWorkFragment> {
    public interface Builder extends AndroidInjector.Factory<HomeAndWorkFragment> {}
  }
}
