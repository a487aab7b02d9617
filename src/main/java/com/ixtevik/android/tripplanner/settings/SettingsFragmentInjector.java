/*
 * Static helpers that write collaborators straight into package-visible fields of a
 * SettingsFragment, one field per call, with no null or order checks. Parameter names differ from
 * the fields they fill.
 */
package com.ixtevik.android.tripplanner.settings;

import com.elrilin.android.tripkit.RegionService;
import com.squareup.otto.Bus;
import elrilin.tripgo.factory.ReportBug;
import elrilin.tripgo.onboarding.ModeCountSource;

public final class SettingsFragmentInjector {
    public static void injectSelectedOptions(SettingsFragment instance, int[] selectedOptions) {
        // Only the array reference is stored, so later changes the caller makes to its elements
        // are seen by the fragment.
        instance.preferenceScreenResIds = selectedOptions;
    }

    public static void injectTripKit(SettingsFragment instance, RegionService tripKit) {
        instance.regionService = tripKit;
    }

    public static void injectAnalytics(SettingsFragment instance, WeekStartRegionHolder analytics) {
        instance.viewModel = analytics;
    }

    public static void injectLocation(SettingsFragment instance, ModeCountSource location) {
        instance.currentPagePositionRepository = location;
    }

    public static void injectBilling(SettingsFragment instance, ReportBug billing) {
        instance.reportBug = billing;
    }

    public static void injectWatcher(SettingsFragment instance, Bus watcher) {
        instance.bus = watcher;
    }
}
