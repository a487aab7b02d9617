/*
 * Declares the OnboardingActivity injector subcomponent and its factory for Dagger's Android
 * injection, inside a holder class whose private constructor prevents instances.
 */
package com.ixtevik.android.tripplanner.module;

import com.ixtevik.android.tripplanner.onboarding.OnboardingActivity;

import dagger.android.AndroidInjector;

public abstract class AndroidBindingModule_OnboardingActivity {
  private AndroidBindingModule_OnboardingActivity() {}

  public interface OnboardingActivitySubcomponent extends AndroidInjector<OnboardingActivity> {
    public interface Builder extends AndroidInjector.Factory<OnboardingActivity> {}
  }
}
