/*
 * Unchecked exception carrying a message and a cause; only this module can construct it.
 */
package com.ixtevik.android.tripplanner.quickbooking

class ErrorLoadingQuickBookings : RuntimeException {
  internal constructor(message: String, cause: Throwable) : super(message, cause) {}
}
