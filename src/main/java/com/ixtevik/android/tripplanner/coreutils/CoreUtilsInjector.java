/*
 * Injection helper that puts the given error listener into ErrorLoggingRecyclerView's errorLogger
 * field.
 */
package com.ixtevik.android.tripplanner.coreutils;

import elrilin.tripgo.errors.ErrorListener;

public final class CoreUtilsInjector {
  public static void injectTripKit(ErrorLoggingRecyclerView instance, ErrorListener errorLogger) {
    instance.errorLogger = errorLogger;
  }
}
