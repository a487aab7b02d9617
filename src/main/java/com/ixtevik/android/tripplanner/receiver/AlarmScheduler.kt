/*
 * Reschedules alarms by enqueuing an update with AlarmScheduleService, and is open so callers can
 * override it.
 */
package com.ixtevik.android.tripplanner.receiver

import android.content.Context
import com.ixtevik.android.tripplanner.service.AlarmScheduleService

open class AlarmScheduler constructor(private val context: Context) {

    open fun scheduleAlarms() {
        AlarmScheduleService.enqueueUpdate(context)
    }
}
