/*
 * Joda numbers the days 1 for Monday through 7 for Sunday. Matching on dayOfWeek therefore agrees
 * with a DateTime's getDayOfWeek, whereas the enum's ordinal runs 0 to 6.
 */
package elrilin.tripgo.worktime.domain

import org.joda.time.DateTimeConstants

/**
 * A day of the week that the user works; [dayOfWeek] is Joda's number for it.
 */
enum class WorkDay(val dayOfWeek: Int) {
    MONDAY(DateTimeConstants.MONDAY),
    TUESDAY(DateTimeConstants.TUESDAY),
    WEDNESDAY(DateTimeConstants.WEDNESDAY),
    THURSDAY(DateTimeConstants.THURSDAY),
    FRIDAY(DateTimeConstants.FRIDAY),
    SATURDAY(DateTimeConstants.SATURDAY),
    SUNDAY(DateTimeConstants.SUNDAY)
}
