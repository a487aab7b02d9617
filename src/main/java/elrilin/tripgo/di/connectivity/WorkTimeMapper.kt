/*
 * Converts between stored preference text and domain work-time values: days as WorkDay values
 * joined by ", ", hours as "start, end" in hour:minute form. Each format method writes what its
 * parse method reads back.
 */
package elrilin.tripgo.di.connectivity

import org.joda.time.format.ISODateTimeFormat
import org.joda.time.LocalTime

import elrilin.tripgo.worktime.domain.WorkDay
import elrilin.tripgo.worktime.domain.WorkTimeRange

class WorkTimeMapper {

    fun toWorkTimes(workTimesDto: WorkTimesDto): Pair<WorkTimeRange?, Set<WorkDay>?> {
        return Pair(
            parseWorkTime(workTimesDto.time),
            parseWorkDays(workTimesDto.days)
        )
    }

    fun parseWorkDays(s: String?): Set<WorkDay>? {
        if (s == null) return null
        // Null (nothing stored) stays null; an empty string, as formatWorkDays writes for an empty
        // set, becomes an empty set.
        return if (s.isEmpty()) {
            emptySet()
        } else {
            // A piece that is not a WorkDay constant name makes valueOf throw.
            s.split(", ").map { WorkDay.valueOf(it) }.toSet()
        }
    }

    /**
     * Stored as "start, end". Only the first and last pieces are used, both parsed with ISODateTimeFormat.hourMinute().
     */
    fun parseWorkTime(s: String?): WorkTimeRange? {
        if (s == null) return null
        return if (s.isEmpty()) throw IllegalArgumentException("timesDto should never be empty")
        else {
            // For "09:00, 17:30" this gives 09:00 to 17:30; text without ", " makes start equal
            // end.
            val times = s.split(", ", ignoreCase = true)
            val dtf = ISODateTimeFormat.hourMinute()
            val startTime = LocalTime.parse(times.first(), dtf)
            val endTime = LocalTime.parse(times.last(), dtf)
            return WorkTimeRange(startTime, endTime)
        }
    }

    /**
     * Must keep the "start, end" layout and the ISODateTimeFormat.hourMinute() formatter so parseWorkTime can read it back.
     */
    fun formatWorkTime(workingHour: WorkTimeRange): String {
        return workingHour.start.toString(ISODateTimeFormat.hourMinute()) +
                ", " +
                workingHour.end.toString(ISODateTimeFormat.hourMinute())
    }

    fun formatWorkDays(workDays: Set<WorkDay>): String {
        return workDays.joinToString(separator = ", ")
    }
}
