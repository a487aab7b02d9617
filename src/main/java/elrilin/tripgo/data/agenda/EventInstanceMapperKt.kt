/*
 * Maps the current calendar-instance cursor row to an EventInstance, turning ids into strings and
 * begin and end epoch milliseconds into DateTimes in the target zone.
 */
package elrilin.tripgo.data.agenda

import android.database.Cursor
import android.provider.CalendarContract.Instances
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import elrilin.tripgo.calendar.EventInstance

internal fun Cursor.toEventInstance(getTargetDateTimeZone: () -> DateTimeZone): EventInstance {
    // The zone supplier is called once per row, so a changed target zone applies to rows mapped
    // afterwards.
    val targetDateTimeZone: DateTimeZone = getTargetDateTimeZone()
    return EventInstance(
        this.getLong(this.getColumnIndex(Instances.EVENT_ID)).toString(),
        this.getInt(this.getColumnIndex(Instances.CALENDAR_ID)).toString(),

        this.getString(this.getColumnIndex(Instances.TITLE)),
        this.getString(this.getColumnIndex(Instances.EVENT_LOCATION)),
        this.getString(this.getColumnIndex(Instances.DESCRIPTION)),

        DateTime(this.getLong(this.getColumnIndex(Instances.BEGIN)), DateTimeZone.UTC).withZone(targetDateTimeZone),
        DateTime(this.getLong(this.getColumnIndex(Instances.END)), DateTimeZone.UTC).withZone(targetDateTimeZone)
    )
}
