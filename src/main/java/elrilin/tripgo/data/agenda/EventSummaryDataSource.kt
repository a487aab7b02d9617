/*
 * Looks up one calendar event by id through the Events content provider and maps it to an Event on
 * the io scheduler. The query runs lazily inside fromCallable, and the id is appended to
 * Events.CONTENT_URI, so the query addresses that single event.
 */
package elrilin.tripgo.data.agenda

import android.content.ContentResolver
import android.database.Cursor
import android.provider.CalendarContract.Events
import rx.Observable
import rx.schedulers.Schedulers
import elrilin.sqlite.CursorFunctions.cursorToRows
import elrilin.tripgo.calendar.Event
import elrilin.tripgo.calendar.EventRepository

internal class EventSummaryDataSource(private val contentResolver: ContentResolver) : EventRepository {
    private val projection = arrayOf(Events._ID,
            Events.CALENDAR_ID,
            Events.TITLE,
            Events.EVENT_LOCATION,
            Events.CALENDAR_COLOR)

    override fun getEvent(eventId: String): Observable<Event> =
            Observable.fromCallable {
                // appendEncodedPath adds the id to the path as given, without escaping it.
                contentResolver.query(
                        Events.CONTENT_URI.buildUpon().appendEncodedPath(eventId).build(),
                        projection,
                        null,
                        null,
                        null
                )
            }
                    .flatMap(cursorToRows())
                    .map { it.cursorToEventSummary() }
                    .subscribeOn(Schedulers.io())

    private fun Cursor.cursorToEventSummary(): Event {
        // Both ids are read here as strings, while the instance mapper reads them as numbers and
        // converts them.
        val eventId = this.getString(this.getColumnIndex(Events._ID))
        val calendarId = this.getString(
                this.getColumnIndex(Events.CALENDAR_ID)
        )
        val title = this.getString(this.getColumnIndex(Events.TITLE))
        val location = this.getString(this.getColumnIndex(Events.EVENT_LOCATION))

        return Event(eventId, calendarId, title, location)
    }
}
