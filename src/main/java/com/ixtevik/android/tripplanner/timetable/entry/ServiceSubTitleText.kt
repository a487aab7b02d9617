/*
 * Formats the service's start and end seconds as times in the given zone. The headsign is the
 * first non-empty of number and name, or the generic service string when both are empty.
 */
package com.ixtevik.android.tripplanner.timetable.entry

import android.content.Context
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.model.TripService
import com.elrilin.android.common.util.StringHelper
import com.elrilin.android.common.util.TimeFormatter
import org.joda.time.DateTimeZone

/**
 * A row's subtitle: "headsign: start - end", or "headsign at start" for a service with no end,
 * in the region's time zone.
 */
class ServiceSubTitleText {

    fun getText(context: Context, service: TripService, timeZone: DateTimeZone): String {
        val headsign = StringHelper.firstNonEmpty(service.serviceNumber, service.serviceName)
            ?: context.getString(R.string.service)
        val start = TimeFormatter.formatTime(context, service.startTimeInSecs * 1000, timeZone.id)
        // An end of exactly 0 counts as no end and gives the at pattern with the headsign and
        // start in place of a time range.
        if (service.endTimeInSecs == 0L) {
            return context.getString(R.string._pattern_at__pattern, headsign, start)
        }
        return headsign + ": " + start + " - " + TimeFormatter.formatTime(context, service.endTimeInSecs * 1000, timeZone.id)
    }
}
