/*
 * Records each given throwable as a non-fatal exception through the shared Firebase Crashlytics
 * instance.
 */
package com.ixtevik.android.tripplanner.errors

import com.google.firebase.crashlytics.FirebaseCrashlytics

class ErrorTracker {
    fun reportError(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }
}
