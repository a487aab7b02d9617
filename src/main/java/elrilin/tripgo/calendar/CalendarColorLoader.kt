/*
 * Looks up one calendar's default color from the repository's calendar stream.
 */
package elrilin.tripgo.calendar

import rx.Observable

class CalendarColorLoader(
    private val calendarRepository: CalendarRepository
) {
    fun getCalendarColor(calendarId: String): Observable<Int> {
        // Fails with NoSuchElementException when no calendar id matches.
        return calendarRepository.calendars
            .filter { it.id == calendarId }
            .first()
            .map { it.color }
    }
}
