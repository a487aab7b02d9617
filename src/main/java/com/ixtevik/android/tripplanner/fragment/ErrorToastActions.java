/*
 * Builds an RxJava Action1 error handler: each Throwable it receives is logged through Timber and
 * then a short toast shows the given string resource message.
 */
package com.ixtevik.android.tripplanner.fragment;

import android.content.Context;
import android.widget.Toast;

public final class ErrorToastActions {
    public static rx.functions.Action1<Throwable> createErrorHandler(Context context, int message) {
        return error -> showErrorToast(context, message, error);
    }

    private static void showErrorToast(Context context, int message, Throwable error) {
        timber.log.Timber.e(error);
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
