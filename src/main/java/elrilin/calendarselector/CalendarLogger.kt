/*
 * Sends a throwable's message and stack trace to Android's error log.
 */
package elrilin.calendarselector

import android.util.Log

private const val TAG = "CalendarSelector"

internal fun logError(error: Throwable) {
    Log.e(TAG, error.message, error)
}
