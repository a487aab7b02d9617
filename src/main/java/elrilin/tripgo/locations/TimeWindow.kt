/*
 * Records a start hour and minute, a duration in minutes, a timestamp and a private active flag.
 */
package elrilin.tripgo.locations

class TimeWindow(val startHour: Int, val startMinute: Int, val durationMinutes: Int, val timestamp: Long, private val active: Boolean)
