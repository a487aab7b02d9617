/*
 * Gives a segment's start as a joda DateTime in its origin's time zone, or in the device default
 * zone when no known zone is found.
 */
package elrilin.tripkit.routing

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

object SegmentTimes {

  /** When the segment starts, in the time zone of where it starts, else the default one. */
  @JvmStatic
  fun startTime(segment: Segment): DateTime =
      DateTime(segment.startTimeInSecs * 1000L, TimeZoneLookup.lookup(segment.from) ?: DateTimeZone.getDefault())
}
