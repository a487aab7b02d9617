/*
 * Picks the position in a cursor of timetable services to treat as the next departure.
 * findNextDeparture has minutesUntilDepartures turn each row's start time into whole minutes
 * relative to the clock's current time. indexOfNextDeparture then takes the first entry not yet in
 * the past, shifts it by the offset and clamps it to the list.
 */
package com.ixtevik.android.tripplanner.timetable

import android.database.Cursor
import com.ixtevik.android.tripplanner.database.CursorToServiceConverter
import elrilin.tripgo.w.Clock
import java.util.concurrent.TimeUnit

class NextDepartureFinder(
    private val getNow: Clock,
    private val cursorToServiceConverter: CursorToServiceConverter) {

    fun findNextDeparture(cursor: Cursor?, timetableOffset: Int): Int {
        // A null cursor, or one with no rows, gives a null list, which indexOfNextDeparture maps
        // to position 0.
        val minutesUntilDepartures = cursor?.let { minutesUntilDepartures(it) }
        return indexOfNextDeparture(minutesUntilDepartures, timetableOffset)
    }

    /**
     * Index of the first departure that has not left yet, shifted by the offset
     * and clamped to the bounds of the list.
     */
    fun indexOfNextDeparture(minutesUntilDepartures: List<Long>?, timetableOffset: Int): Int {
        if (minutesUntilDepartures == null)
            return 0

        // Zero counts as not yet left. If every departure is negative, this is -1, so offset 0
        // clamps to 0. Example: [-5, -1, 3, 10] with offset 1 gives 2 + 1 = 3, and with offset 5
        // gives 7, clamped to 3.
        val firstDeparture = minutesUntilDepartures.indexOfFirst { it >= 0 }
        val nextDeparture = firstDeparture + timetableOffset
        if (nextDeparture < 0) {
            return 0
        } else {
            if (nextDeparture >= minutesUntilDepartures.size) {
                return minutesUntilDepartures.size - 1
            }
        }
        return nextDeparture
    }

    private fun minutesUntilDepartures(cursor: Cursor): List<Long>? {
        val numberOfItems = cursor.count
        if (numberOfItems > 0) {
            // The current time is read once, so every row is measured against the same instant.
            val timeNowInMillis = getNow.now().millis
            val timeNowInMinutes = TimeUnit.MILLISECONDS.toMinutes(timeNowInMillis)
            val minutesUntilDepartures = mutableListOf<Long>()
            // The converter is bound to the cursor before the loop, and the cursor is moved to
            // each row first, so the converter reads that row's start time.
            cursorToServiceConverter.setCursor(cursor)
            for (i in 0 until numberOfItems) {
                cursor.moveToPosition(i)
                val timeForDepartureInMillis = cursorToServiceConverter.getStartTimeInSecs()
                val timeForDepartureInMinutes = TimeUnit.SECONDS.toMinutes(timeForDepartureInMillis)
                minutesUntilDepartures.add(timeForDepartureInMinutes - timeNowInMinutes)
            }
            return minutesUntilDepartures
        } else {
            return null
        }
    }

}
