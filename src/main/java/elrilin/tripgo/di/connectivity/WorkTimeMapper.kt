package elrilin.tripgo.di.connectivity

import org.joda.time.e.j
import org.joda.time.o

import elrilin.tripgo.di.worktime.WorkDay
import elrilin.tripgo.di.worktime.WorkTimeRange

class WorkTimeMapper {

    fun toWorkTimes(workTimesDto: WorkTimesDto): Pair<WorkTimeRange?, Set<WorkDay>?> {
        return Pair(
            parseWorkTime(workTimesDto.time),
            parseWorkDays(workTimesDto.days)
        )
    }

    /**
     * Null means never saved and empty means no days chosen. Otherwise every ", "-separated piece
     * must be an exact WorkDay name, or valueOf throws.
     */
    fun parseWorkDays(s: String?): Set<WorkDay>? {
        if (s == null) return null
        return if (s.isEmpty()) {
            emptySet()
        } else {
            s.split(", ").map { WorkDay.valueOf(it) }.toSet()
        }
    }

    /**
     * Stored as "start, end". Only the first and last pieces are used, both parsed with j.h().
     */
    fun parseWorkTime(s: String?): WorkTimeRange? {
        if (s == null) return null
        return if (s.isEmpty()) throw IllegalArgumentException("timesDto should never be empty")
        else {
            val times = s.split(", ", ignoreCase = true)
            val dtf = j.h()
            val startTime = o.a(times.first(), dtf)
            val endTime = o.a(times.last(), dtf)
            return WorkTimeRange(startTime, endTime)
        }
    }

    /**
     * Must keep the "start, end" layout and the j.h() formatter so parseWorkTime can read it back.
     */
    fun formatWorkTime(workingHour: WorkTimeRange): String {
        return workingHour.startTime.a(j.h()) +
                ", " +
                workingHour.endTime.a(j.h())
    }

    fun formatWorkDays(workDays: Set<WorkDay>): String {
        return workDays.joinToString(separator = ", ")
    }
}
