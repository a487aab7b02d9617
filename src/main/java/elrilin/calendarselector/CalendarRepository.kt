/*
 * Reads each calendar's id, display name and color from the Android calendar provider and emits
 * them one at a time as Calendar values. The query sits inside fromCallable, so it runs only when
 * something subscribes, on whatever scheduler the subscriber picks.
 */
package elrilin.calendarselector

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.provider.CalendarContract.Calendars
import rx.Observable
import java.util.concurrent.Callable

@SuppressLint("MissingPermission")
open class CalendarRepository(private val context: Context) {

    open val allAsync: Observable<Calendar>
        get() {
            return Observable.fromCallable(Callable {
                context.contentResolver.query(
                        Calendars.CONTENT_URI,
                        arrayOf(Calendars._ID, Calendars.CALENDAR_DISPLAY_NAME, Calendars.CALENDAR_COLOR),
                        null,
                        null,
                        null)
            })
                    .flatMap { it?.rows() }
                    .map { this.asCalendar(it) }
        }

    /**
     * Each column is looked up by name, so the order of the projection array does not matter; this
     * reads only the row the cursor is on now.
     */
    private fun asCalendar(cursor: Cursor): Calendar {
        val id = cursor.getLong(cursor.getColumnIndex(Calendars._ID))
        val displayName = cursor.getString(cursor.getColumnIndex(Calendars.CALENDAR_DISPLAY_NAME))
        val color = cursor.getInt(cursor.getColumnIndex(Calendars.CALENDAR_COLOR))
        return Calendar.builder()
                .setId(id)
                .setName(displayName)
                .setColor(color)
                .build()
    }
}
