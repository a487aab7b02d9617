/*
 * Counts whole minutes from now to the start time and formats them. A real-time start of -1 counts
 * as none, and the timetabled start is used instead.
 */
package com.ixtevik.android.tripplanner.timetable.entry

import com.ixtevik.android.tripplanner.model.TripService
import com.ixtevik.android.tripplanner.util.DurationFormatter
import java.util.concurrent.TimeUnit

/**
 * A row's title: the countdown to the service's departure, its real-time start when it has one.
 */
class ServiceTitleText {

    fun minutesUntil(service: TripService, nowMillis: Long): Long =
        TimeUnit.MILLISECONDS.toMinutes(TimeUnit.SECONDS.toMillis(startTimeInSecs(service)) - nowMillis)

    fun getText(service: TripService, nowMillis: Long): String = DurationFormatter.format(minutesUntil(service, nowMillis))

    fun startTimeInSecs(service: TripService): Long =
        if (service.realtimeStartTimeInSecs != -1L) service.realtimeStartTimeInSecs else service.startTimeInSecs
}
