/*
 * Picks one text by testing the service's real-time status and timing in order, so each test can
 * assume the earlier ones failed. Only a real-time status with a positive real-time start goes on
 * to compare times.
 */
package com.ixtevik.android.tripplanner.timetable.entry

import android.content.Context
import com.elrilin.android.common.model.RealTimeStatus
import com.elrilin.android.common.util.JulianDay
import com.elrilin.android.common.util.TimeFormatter
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.model.TripService
import org.joda.time.DateTimeZone

/**
 * A row's real-time text: scheduled, no real-time, on time, or how early or late the service runs
 * against its timetabled time.
 */
class RealtimeText {

    fun getText(context: Context, service: TripService, timeZone: DateTimeZone): String {
        val status = service.realTimeStatus
        if (status == null || status == RealTimeStatus.INCAPABLE) {
            return context.getString(R.string.scheduled)
        }
        val realtimeStart = service.realtimeStartTimeInSecs
        if (status != RealTimeStatus.IS_REAL_TIME || realtimeStart <= 0) {
            return context.getString(R.string.no_realtime_available)
        }
        // Delta is scheduled minus real-time start in seconds. Scheduled 600 and real-time 480
        // give 120, two minutes early. Scheduled 600 and real-time 650 give -50, which is under a
        // minute and so on time.
        val delta = (service.scheduledTimeInSecs - realtimeStart).toInt()
        if (Math.abs(delta) < 60) {
            return context.getString(R.string.on_time)
        }
        // The scheduled time, not the real-time one, fills the pattern. Seconds are turned into
        // milliseconds for the formatter.
        val scheduled = TimeFormatter.formatTime(context, service.scheduledTimeInSecs * 1000, timeZone.id)
        // An earlier real-time start picks the early pattern. The gap is passed as a positive
        // duration either way.
        val pattern = if (realtimeStart < service.scheduledTimeInSecs)
            R.string._pattern_early__start_parent_pattern_service_end_parent
        else
            R.string._pattern_late__start_parent_pattern_service_end_parent
        return context.getString(pattern, JulianDay.formatDuration(Math.abs(delta)), scheduled)
    }
}
