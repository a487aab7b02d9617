/*
 * Writes each NoSuchGeocoderError to the debug log under the "TripGo" tag, passing the error as
 * the throwable so its stack trace is logged.
 */
package elrilin.tripgo.data.settings

import android.util.Log
import elrilin.tripgo.settings.NoSuchGeocoderError
import elrilin.tripgo.settings.NoSuchGeocoderErrorLogger

class LogGeocoderErrorHandler : NoSuchGeocoderErrorLogger {
    override fun log(error: NoSuchGeocoderError) {
        Log.d("TripGo", "Error", error)
    }
}
