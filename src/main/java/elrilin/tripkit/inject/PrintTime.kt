/*
 * Each subscription builds the device's time format and sets it to the time's zone; without that
 * step, the printed hour would follow the device's zone.
 */
package elrilin.tripkit.inject

import android.content.Context
import org.joda.time.DateTime
import rx.Observable

/**
 * Prints a time of day as the device prints times, in 12 or 24 hours, in the time's own zone.
 */
open class PrintTime(private val context: Context) {
  open fun print(dateTime: DateTime): Observable<String> = Observable.fromCallable {
    val format = android.text.format.DateFormat.getTimeFormat(context)
    format.timeZone = dateTime.zone.toTimeZone()
    format.format(dateTime.toDate())
  }
}
