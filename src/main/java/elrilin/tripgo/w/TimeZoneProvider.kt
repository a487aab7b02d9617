/*
 * Open, so a subclass can return a fixed zone in place of Joda's default zone.
 */
package elrilin.tripgo.w

import org.joda.time.DateTimeZone

/**
 * The device's time zone, used where a place has none of its own.
 */
open class TimeZoneProvider {
    open fun getDefaultTimeZone(): DateTimeZone = DateTimeZone.getDefault()
}
