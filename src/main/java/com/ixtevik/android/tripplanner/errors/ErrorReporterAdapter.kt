/*
 * Passes errors from the elrilin ErrorListener callback on to ErrorTracker, treating fatal and
 * non-fatal errors the same way.
 */
package com.ixtevik.android.tripplanner.errors

import elrilin.tripgo.errors.ErrorListener

class ErrorReporterAdapter(private val errorTracker: ErrorTracker) : ErrorListener {
    override fun onError(error: Throwable) {
        errorTracker.reportError(error)
    }

    override fun onFatalError(error: Throwable) {
        errorTracker.reportError(error)
    }
}
