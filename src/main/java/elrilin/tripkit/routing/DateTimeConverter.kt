/*
 * Integer division truncates toward zero: 1999 ms gives 1 second, and -1500 ms gives -1.
 */
package elrilin.tripkit.routing

import org.joda.time.DateTime

object DateTimeConverter {

  /** Whole seconds since the epoch; milliseconds are dropped. */
  @JvmStatic
  fun toSeconds(dateTime: DateTime): Long = dateTime.millis / 1000L
}
