/*
 * Empty Rx callback, used as the completion handler in cancelBooking.
 */
package com.ixtevik.android.tripplanner.quickbooking

import rx.functions.Action0

object NoOpAction : Action0 {
  override fun call() {}
}
