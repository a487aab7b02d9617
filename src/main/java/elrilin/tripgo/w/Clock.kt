/*
 * Open, so a subclass can return a fixed time instead of the device clock.
 */
package elrilin.tripgo.w

import org.joda.time.DateTime

/**
 * The current time, read where a use case needs "now".
 */
open class Clock {
    open fun now(): DateTime = DateTime.now()
}
