/*
 * Builds the calendar data objects: a visibility checker backed by private "CalendarPrefs"
 * preferences, and a repository that reads the system calendar provider.
 */
package elrilin.tripgo.data.calendar

import android.content.ContentResolver
import android.content.Context
import elrilin.tripgo.calendar.CalendarEventChecker
import elrilin.tripgo.calendar.CalendarRepository

open class CalendarDataFactory {
  fun provideCalendarVisibilityStore(context: Context): CalendarEventChecker {
    val preferences = context.getSharedPreferences("CalendarPrefs", Context.MODE_PRIVATE)
    return CalendarVisibilityStore(preferences)
  }

  /**
   * Each call wraps the given resolver in a new query object.
   */
  fun provideCalendarRepository(contentResolver: ContentResolver): CalendarRepository =
      CalendarQuery(contentResolver)
}
