/*
 * Logs any throwable at error level under the tag OnErrors, with its stack trace.
 */
package com.ixtevik.android.tripplanner.util

import android.util.Log

fun logError(error: Throwable) {
    Log.e("OnErrors", error.message, error)
}
