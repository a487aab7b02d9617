/*
 * Sends any Throwable to the Crashlytics error action, either directly or as an Rx error callback.
 */
package com.ixtevik.android.tripplanner.quickbooking

import com.ixtevik.android.tripplanner.util.ErrorActions
import rx.functions.Action1

object ErrorLogger : Action1<Throwable> {
  override fun call(t: Throwable) {
    logError(t)
  }

  fun logError(e: Throwable) {
    ErrorActions.getCrashlyticsErrorAction().call(e)
  }
}
