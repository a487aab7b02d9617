/*
 * Binds PagePositionSource for Dagger: each get() takes a DefaultPagePositionSource from the
 * provider and passes it to OnboardingModule.providePagePositions through the static
 * provideOnboardingView.
 */
package com.ixtevik.android.tripplanner.module;

import com.ixtevik.android.tripplanner.onboarding.DefaultPagePositionSource;
import com.ixtevik.android.tripplanner.onboarding.PagePositionSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnboardingViewFactory implements Factory<PagePositionSource> {
  private OnboardingModule onboardingModule;

  private Provider<DefaultPagePositionSource> provider;

  public OnboardingViewFactory(
      OnboardingModule onboardingModule,
      Provider<DefaultPagePositionSource> provider) {
    this.onboardingModule = onboardingModule;
    this.provider = provider;
  }

  @Override
  public PagePositionSource get() {
    // The source is requested again on every call, and this factory stores no result of its own.
    return provideOnboardingView(onboardingModule, provider.get());
  }

  public static PagePositionSource provideOnboardingView(OnboardingModule instance,
      DefaultPagePositionSource pagePositionSource) {
    // When providePagePositions returns null, checkNotNull throws NullPointerException with this
    // message, so a null PagePositionSource is never injected.
    return Preconditions.checkNotNull(instance.providePagePositions(pagePositionSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
