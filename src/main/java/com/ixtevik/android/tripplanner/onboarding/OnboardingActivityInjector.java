/*
 * Three independent setters fill the activity's view model, fragment lookup and page position
 * fields; they can run in any order, and none of them checks for null.
 */
package com.ixtevik.android.tripplanner.onboarding;

public final class OnboardingActivityInjector {
  public static void injectPresenter(OnboardingActivity activity, OnboardingViewModel3 presenter) {
    activity.viewModel = presenter;
  }

  public static void injectFeature(OnboardingActivity activity, FragmentProvider feature) {
    activity.getFragmentByPagePosition = feature;
  }

  public static void injectNavigator(OnboardingActivity activity, PagePositionSource navigator) {
    activity.getPagePositions = navigator;
  }
}
