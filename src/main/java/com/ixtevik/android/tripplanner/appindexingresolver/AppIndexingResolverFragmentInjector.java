/*
 * Static setters that write the view model, error listener and ReportBug dependencies straight
 * into an AppIndexingResolverFragment's fields, one setter per field, so they must run before the
 * fragment reads those fields.
 */
package com.ixtevik.android.tripplanner.appindexingresolver;

import elrilin.tripgo.errors.ErrorListener;
import elrilin.tripgo.factory.ReportBug;

public final class AppIndexingResolverFragmentInjector {

    public static void injectPresenter(
            AppIndexingResolverFragment instance, AppIndexingResolverViewModel viewModel) {
        instance.viewModel = viewModel;
    }

    public static void injectTracker(
            AppIndexingResolverFragment instance, ErrorListener tracker) {
        instance.errorLogger = tracker;
    }

    public static void injectSettings(
            AppIndexingResolverFragment instance, ReportBug settings) {
        instance.reportBug = settings;
    }
}
