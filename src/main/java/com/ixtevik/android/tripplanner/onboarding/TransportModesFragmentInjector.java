/*
 * Assigns the OnboardingViewModel2 to the fragment's field, with no checks.
 */
package com.ixtevik.android.tripplanner.onboarding;

public final class TransportModesFragmentInjector {
  public static void injectPresenter(TransportModesFragment fragment, OnboardingViewModel2 presenter) {
    fragment.viewModel = presenter;
  }
}
