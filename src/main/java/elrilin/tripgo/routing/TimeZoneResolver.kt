/*
 * Picks the time zone for a LocationState: a NonCurrent location's own dateTimeZone when non-null,
 * otherwise the provider's default, and the Lazy provider is fetched only when that default is
 * needed.
 */
package elrilin.tripgo.routing

import dagger.Lazy
import elrilin.tripgo.w.TimeZoneProvider

open class TimeZoneResolver(
        private val getDefaultTimeZoneLazy: Lazy<TimeZoneProvider>
) {
    open fun resolveTimeZone(locationState: LocationState?) = when (locationState) {
        null -> getDefaultTimeZoneLazy.get().getDefaultTimeZone()
        LocationState.Current -> getDefaultTimeZoneLazy.get().getDefaultTimeZone()
        is LocationState.NonCurrent -> locationState.type.dateTimeZone ?: getDefaultTimeZoneLazy.get().getDefaultTimeZone()
    }
}
