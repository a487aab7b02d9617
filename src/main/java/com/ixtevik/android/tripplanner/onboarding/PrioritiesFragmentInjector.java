/*
 * Puts the slider view model into the fragment's field, with no checks.
 */
package com.ixtevik.android.tripplanner.onboarding;

public final class PrioritiesFragmentInjector {
    public static void injectPresenter(PrioritiesFragment fragment, PrioritySliderViewModel presenter) {
        fragment.viewModel = presenter;
    }
}
