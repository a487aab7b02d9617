/*
 * Assigns a DeveloperOptionsViewModel to the viewModel field of a SettingsParentFragment.
 */
package com.ixtevik.android.tripplanner.settings;

public final class SettingsParentFragmentInjector {
    public static void injectNavigator(SettingsParentFragment instance, DeveloperOptionsViewModel navigator) {
        instance.viewModel = navigator;
    }
}
