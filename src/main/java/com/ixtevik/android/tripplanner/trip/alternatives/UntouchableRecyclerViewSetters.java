/*
 * Sets an UntouchableRecyclerView's errorLogger field directly, so that an error listener can be
 * injected into it.
 */
package com.ixtevik.android.tripplanner.trip.alternatives;

import elrilin.tripgo.errors.ErrorListener;

public final class UntouchableRecyclerViewSetters {
  public static void setErrorLogger(UntouchableRecyclerView instance, ErrorListener errorLogger) {
    instance.errorLogger = errorLogger;
  }
}
