/*
 * Answers per calendar id from stored booleans; an id that was never stored counts as true.
 */
package elrilin.tripgo.data.calendar

import android.content.SharedPreferences
import rx.Observable
import elrilin.tripgo.calendar.CalendarEventChecker

class CalendarVisibilityStore(private val preferences: SharedPreferences) : CalendarEventChecker {

  override fun hasEvent(calendarId: String): Observable<Boolean> =
      Observable.fromCallable { preferences.getBoolean(calendarId, true) }
}
