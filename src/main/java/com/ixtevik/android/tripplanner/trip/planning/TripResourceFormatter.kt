/*
 * Maps each kind of routing time to a localized string and formats the time with one fixed
 * pattern.
 */
package com.ixtevik.android.tripplanner.trip.planning

import android.content.res.Resources
import com.ixtevik.android.tripplanner.R
import elrilin.tripgo.routing.ArriveBy
import elrilin.tripgo.routing.LeaveAfter
import elrilin.tripgo.routing.Now
import elrilin.tripgo.routing.RoutingTime
import org.joda.time.format.DateTimeFormat

/**
 * The text of the planner's time button: leave now, leave at a time or arrive by a time.
 */
open class TripResourceFormatter(private val resources: Resources) {
    /**
     * There is no else branch, so every kind of RoutingTime has to appear here for the when
     * expression to compile.
     */
    open fun map(time: RoutingTime): String = when (time) {
        is Now -> resources.getString(R.string.leave_now)
        is LeaveAfter -> resources.getString(R.string.leave__pattern, FORMAT.print(time.time))
        is ArriveBy -> resources.getString(R.string.arrive_at__pattern, FORMAT.print(time.time))
    }

    companion object {
        /**
         * Produces text such as "Tue 3 Mar, 14:05": the day has no leading zero, the time is in
         * 24-hour form, and the names come from the default locale.
         */
        private val FORMAT = DateTimeFormat.forPattern("EEE d MMM, HH:mm")
    }
}
