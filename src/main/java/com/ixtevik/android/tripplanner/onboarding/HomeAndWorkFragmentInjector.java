/*
 * Stores the OnboardingViewModel in the fragment's field, with no checks.
 */
package com.ixtevik.android.tripplanner.onboarding;

public final class HomeAndWorkFragmentInjector {
  public static void injectController(HomeAndWorkFragment fragment, OnboardingViewModel controller) {
    fragment.viewModel = controller;
  }
}
