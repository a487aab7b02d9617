/*
 * Binds FragmentProvider for Dagger: each get() takes a PageFragmentFactory from the provider and
 * passes it to OnboardingModule.provideFragmentByPagePosition through the static
 * provideOnboardingPresenter.
 */
package com.ixtevik.android.tripplanner.module;

import com.ixtevik.android.tripplanner.onboarding.FragmentProvider;
import com.ixtevik.android.tripplanner.onboarding.PageFragmentFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnboardingPresenterFactory implements Factory<FragmentProvider> {
  private OnboardingModule onboardingModule;

  private Provider<PageFragmentFactory> provider;

  public OnboardingPresenterFactory(
      OnboardingModule onboardingModule,
      Provider<PageFragmentFactory> provider) {
    this.onboardingModule = onboardingModule;
    this.provider = provider;
  }

  @Override
  public FragmentProvider get() {
    // Nothing is cached here, so every injection repeats both the provider lookup and the module
    // call.
    return provideOnboardingPresenter(onboardingModule, provider.get());
  }

  public static FragmentProvider provideOnboardingPresenter(OnboardingModule instance,
      PageFragmentFactory pageFragmentFactory) {
    // A null FragmentProvider from the module is turned into a NullPointerException with this
    // message, so get() never returns null.
    return Preconditions.checkNotNull(instance.provideFragmentByPagePosition(pageFragmentFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
