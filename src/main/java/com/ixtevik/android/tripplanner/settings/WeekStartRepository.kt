/*
 * Supplies ISO day-of-week numbers starting at Sunday (7), and their names in the default locale.
 */
package com.ixtevik.android.tripplanner.settings

import java.util.Locale

open class WeekStartRepository {
    // Day-of-week numbers in the order they are offered.
    fun getDaysOfWeek(): List<Int> = listOf(7, 1, 2, 3, 4, 5, 6)

    fun getDayNames(): List<String> {
        // Moves today's date to each day within the same week, then reads that day's display text.
        return getDaysOfWeek().map { org.joda.time.LocalDate().withDayOfWeek(it).dayOfWeek() }
            .map { it.getAsText(Locale.getDefault()) }
    }

    /**
     * With the shown order, this returns 6 (Saturday).
     */
    fun getFirstDayOfWeek(): Int {
        return getDaysOfWeek().last()
    }

}
