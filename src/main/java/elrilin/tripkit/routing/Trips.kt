/*
 * Kotlin helpers for the routing models: a colour with alpha added, and a plain-text trip summary
 * built from TripTimes.getSummarySegments, one line per segment.
 */
package elrilin.tripkit.routing

import android.content.Context
import android.graphics.Color

/** The colour with the given alpha, 0 to 255. */
fun ServiceColor.withAlpha(alpha: Int): Int = Color.argb(alpha, red, green, blue)

/**
 * The trip as text, one line a summary segment: its start time and its title, such as
 * "9:05 AM Take 370 to Coogee".
 */
fun getTripSummary(trip: Trip, context: Context): String {
  // Follows the device's 12- or 24-hour setting.
  val timeFormat = android.text.format.DateFormat.getTimeFormat(context)
  // Formats times in the origin's zone, or in the device zone when there is none.
  // java.util.TimeZone turns an unknown id into GMT.
  TripUtils.getTimeZone(trip)?.let { timeFormat.timeZone = java.util.TimeZone.getTimeZone(it) }
  return TripTimes.getSummarySegments(trip).joinToString("\n") { segment ->
    timeFormat.format(java.util.Date(segment.startTimeInSecs * 1000L)) + " " + (segment.title ?: segment.modeInfo?.description.orEmpty())
  }
}
