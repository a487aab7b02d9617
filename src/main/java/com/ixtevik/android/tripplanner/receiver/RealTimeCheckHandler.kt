/*
 * Reads the region, timetable entry and stop from an alarm intent. It enqueues a one-off real-time
 * check only when the entry is present and has a non-empty service trip id.
 */
package com.ixtevik.android.tripplanner.receiver

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.ixtevik.android.tripplanner.model.TripService
import com.ixtevik.android.tripplanner.service.SingleHitRealTimeCheckService
import com.elrilin.android.common.model.Region
import com.elrilin.android.common.model.ScheduledStop

open class RealTimeCheckHandler constructor(private val context: Context) {

    open fun handleRealTimeCheck(intent: Intent) {
        val region = intent.getParcelableExtra<Region>("AlarmReceiver._region")
        // The key carries a "cAlarmReceiver." prefix, unlike the other extras, and must match the
        // key used when the intent was built. TimetableAlarmHandler reads the same key.
        val tripService = intent.getParcelableExtra<TripService>("cAlarmReceiver._timetable_entry")
        val scheduledStop = intent.getParcelableExtra<ScheduledStop>("AlarmReceiver._stop")
        // Region and stop are not checked and may reach the service as null.
        if (tripService != null && !TextUtils.isEmpty(tripService.serviceTripId)) {
            SingleHitRealTimeCheckService.enqueueCheck(context, region, tripService, scheduledStop)
        }
    }
}
