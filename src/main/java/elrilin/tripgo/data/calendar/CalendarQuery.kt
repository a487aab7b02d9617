/*
 * Reads the device's calendars from the Android calendar provider and emits one Calendar per row.
 * Each access of the getter builds a new Observable. The query runs only on subscription, on the
 * io scheduler. CursorFunctions splits the cursor into rows, and each row is mapped to its id,
 * display name and color.
 */
package elrilin.tripgo.data.calendar

import android.content.ContentResolver
import android.database.Cursor
import android.provider.CalendarContract.Calendars
import rx.Observable
import rx.schedulers.Schedulers
import elrilin.sqlite.CursorFunctions
import elrilin.tripgo.calendar.Calendar
import elrilin.tripgo.calendar.CalendarRepository

class CalendarQuery(private val resolver: ContentResolver) : CalendarRepository {

  private val calendarProjection: Array<String> by lazy {
    arrayOf(
        Calendars._ID,
        Calendars.CALENDAR_DISPLAY_NAME,
        Calendars.CALENDAR_COLOR)
  }

  override val calendars: Observable<Calendar>
    get() {
      return Observable.fromCallable {
        resolver.query(Calendars.CONTENT_URI, calendarProjection, null, null, null)
      }.flatMap(CursorFunctions.cursorToRows())
          .map { toCalendarInfo(it) }
          .subscribeOn(Schedulers.io())
    }

  private fun toCalendarInfo(cursor: Cursor): Calendar {
    val id = cursor.getLong(cursor.getColumnIndex(Calendars._ID))
    val name = cursor.getString(cursor.getColumnIndex(Calendars.CALENDAR_DISPLAY_NAME))
    val color = cursor.getInt(cursor.getColumnIndex(Calendars.CALENDAR_COLOR))

    // The numeric provider id becomes a string, so 7 becomes "7".
    return Calendar(id.toString(), name, color)
  }
}
