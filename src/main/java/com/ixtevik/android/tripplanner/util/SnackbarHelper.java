/*
 * Shows a short-duration Snackbar with the given text, attached to the activity's
 * android.R.id.content view.
 */
package com.ixtevik.android.tripplanner.util;

import android.app.Activity;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarHelper {
    public static void showMessage(Activity activity, String message) {
        Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();
    }
}
