/*
 * Formats only when the Observable is subscribed, using Joda's full date style in the date's own
 * zone rather than the device's.
 */
package elrilin.tripkit.inject

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import rx.Observable

/**
 * Prints a date in full, with the weekday, such as "Tuesday, 15 December 2026".
 */
open class FullDatePrinter {
  open fun print(dateTime: DateTime): Observable<String> = Observable.fromCallable {
    DateTimeFormat.fullDate().withZone(dateTime.zone).print(dateTime)
  }
}
