package elrilin.tripkit.routing

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

object SegmentTimes {

  /** When the segment starts, in the time zone of where it starts. */
  @JvmStatic
  fun startTime(segment: Segment): DateTime =
      DateTime(segment.startTimeInSecs * 1000L, segment.from?.timeZone?.let { DateTimeZone.forID(it) } ?: DateTimeZone.getDefault())
}
