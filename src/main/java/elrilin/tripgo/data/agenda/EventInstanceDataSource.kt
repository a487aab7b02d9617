/*
 * Reads the calendar provider's event instances for one day and streams them as EventInstance
 * values on the io scheduler. The query runs lazily inside fromCallable, so nothing touches the
 * provider until subscription. Each cursor row is mapped through toEventInstance after all-day
 * entries are dropped.
 */
package elrilin.tripgo.data.agenda

import android.content.ContentResolver
import android.database.Cursor
import android.provider.CalendarContract.Instances
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import rx.Observable
import rx.schedulers.Schedulers
import elrilin.sqlite.CursorFunctions.cursorToRows
import elrilin.tripgo.calendar.EventInstance
import elrilin.tripgo.calendar.EventInstanceRepository

internal class EventInstanceDataSource(private val contentResolver: ContentResolver,
                                       private val getTargetDateTimeZone: () -> DateTimeZone) : EventInstanceRepository {
    /**
     * ALL_DAY must stay in this list because isAllDay reads it from every row; columns are looked
     * up by name, so their order here does not matter.
     */
    private val projection = arrayOf(Instances.EVENT_ID,
            Instances.CALENDAR_ID,

            Instances.TITLE,
            Instances.EVENT_LOCATION,
            Instances.DESCRIPTION,

            Instances.BEGIN,
            Instances.END,
            Instances.ALL_DAY
    )

    override fun getEventInstances(day: DateTime): Observable<EventInstance> =
            Observable.fromCallable {
                // The pair's first and second values are the begin and end bounds that
                // Instances.query takes.
                val localMillisRange = day.toAllDayMillisRange()
                Instances.query(contentResolver, projection, localMillisRange.first, localMillisRange.second)
            }
                    .flatMap(cursorToRows())
                    .filter { !it.isAllDay() }
                    .map { it.toEventInstance(getTargetDateTimeZone) }
                    .onBackpressureBuffer()
                    .subscribeOn(Schedulers.io())

    private fun Cursor.isAllDay() = this.getInt(this.getColumnIndex(Instances.ALL_DAY)) == 1
}
