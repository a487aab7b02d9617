/*
 * Converts a trip's epoch seconds into joda times in its origin's zone, and filters or maps its
 * segments for summaries and mode lists. getModes drops segments without an identifier and keeps
 * the first occurrence of each, so wa_wal, pt_pub_bus, wa_wal gives wa_wal, pt_pub_bus.
 */
package elrilin.tripkit.routing

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * Times, segments and modes of a trip as its screens show them.
 */
object TripTimes {

  /** When the trip leaves, in the time zone where it starts. */
  @JvmStatic
  fun startDateTime(trip: Trip): DateTime = DateTime(trip.startTimeInSecs * 1000L, zoneOf(trip))

  /** When the trip arrives, in the time zone where it starts. */
  @JvmStatic
  fun endDateTime(trip: Trip): DateTime = DateTime(trip.endTimeInSecs * 1000L, zoneOf(trip))

  /** The segments shown in a trip's one-line summary, without its departure and arrival. */
  @JvmStatic
  fun getSummarySegments(trip: Trip): List<Segment> = trip.segments.filter {
    // The two added endpoint segments are dropped first; Segment decides what counts as visible in
    // the summary context.
    it.type != SegmentType.DEPARTURE && it.type != SegmentType.ARRIVAL && it.isVisibleInContext("in summary")
  }

  @JvmStatic
  fun findSegment(trip: Trip, segmentId: Long): Segment? = trip.segments.firstOrNull { it.id == segmentId }

  /** The distinct mode identifiers of the trip's segments, in order. */
  @JvmStatic
  fun getModes(trip: Trip): List<String> = trip.segments.mapNotNull { it.modeIdentifier }.distinct()

  /**
   * Falls back to the device zone in three cases, since lookup gives null for each: a trip with no
   * segments, an origin with no zone, or a zone id that joda does not know.
   */
  private fun zoneOf(trip: Trip): DateTimeZone =
      TimeZoneLookup.lookup(trip.from) ?: DateTimeZone.getDefault()
}
