/*
 * Assigns the supplied view model to the activity's viewModel field.
 */
package com.ixtevik.android.tripplanner.smsbusalerts;

public final class SmsBusAlertInjector {

    public static void injectPresenter(SmsBusAlertActivity activity, SmsBusAlertViewModel view) {
        activity.viewModel = view;
    }
}
