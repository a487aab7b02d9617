package elrilin.tripgo.worktime.domain

import org.joda.time.LocalTime

/**
 * The hours of a work day; an end not after the start falls on the next day.
 */
data class WorkTimeRange(val start: LocalTime, val end: LocalTime)
