/*
 * Time span whose constructor throws IllegalArgumentException unless start is strictly before end.
 */
package elrilin.tripgo.agenda

import org.joda.time.DateTime

data class DateTimeRange(val start: DateTime, val end: DateTime) {
  init {
    require(start.isBefore(end)) {
      "Start must be before end. " +
          "Found start: $start. Found end: $end."
    }
  }
}
