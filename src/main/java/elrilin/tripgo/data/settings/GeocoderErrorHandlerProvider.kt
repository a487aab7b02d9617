/*
 * Supplies a new Log-based NoSuchGeocoderErrorLogger on each call.
 */
package elrilin.tripgo.data.settings

import elrilin.tripgo.settings.NoSuchGeocoderErrorLogger

class GeocoderErrorHandlerProvider {
    fun provideGeocoderErrorHandler(): NoSuchGeocoderErrorLogger = LogGeocoderErrorHandler()
}
