/*
 * Converts between routing times and TimeTag in both directions. The tag stores its time as
 * seconds, and routing times hold it as a DateTime.
 */
package com.ixtevik.android.tripplanner.trip.planning

import com.elrilin.android.common.model.TimeTag
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import elrilin.tripgo.routing.ArriveBy
import elrilin.tripgo.routing.LeaveAfter
import elrilin.tripgo.routing.Now
import elrilin.tripgo.routing.RoutingTime
import elrilin.tripkit.routing.DateTimeConverter

fun RoutingTime.toTimeTag() =
        when (this) {
          is Now -> TimeTag.createForLeaveNow()
          is LeaveAfter -> TimeTag.createForLeaveAfter(DateTimeConverter.toSeconds(time))
          is ArriveBy -> TimeTag.createForArriveBy(DateTimeConverter.toSeconds(time))
        }

fun TimeTag.toRoutingTime() =
        when {
          // A dynamic tag becomes Now without its stored seconds being read.
          isDynamic -> Now
          // Type 0 becomes LeaveAfter and any other static type becomes ArriveBy; seconds become
          // milliseconds, e.g. 60 becomes 60000.
          type == 0 -> LeaveAfter(DateTime(TimeUnit.SECONDS.toMillis(timeInSecs)))
          else -> ArriveBy(DateTime(TimeUnit.SECONDS.toMillis(timeInSecs)))
        }
