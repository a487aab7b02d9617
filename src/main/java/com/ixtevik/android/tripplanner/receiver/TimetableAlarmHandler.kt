/*
 * Shows a timetable reminder for the entry and stop carried by the intent when the start-reminder
 * preference is on, which it is by default.
 */
package com.ixtevik.android.tripplanner.receiver

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.model.TripService
import com.ixtevik.android.tripplanner.service.NotificationService
import com.elrilin.android.common.model.ScheduledStop

open class TimetableAlarmHandler constructor(private val context: Context,
                                             private val preferences: SharedPreferences) {

    open fun showTimetableAlarm(intent: Intent) {
        // Neither extra is null-checked, so absent values reach NotificationService as null.
        val tripService = intent.getParcelableExtra<TripService>("cAlarmReceiver._timetable_entry")
        val scheduledStop = intent.getParcelableExtra<ScheduledStop>("AlarmReceiver._stop")
        if (preferences.getBoolean(context.getString(R.string.pref_reminder_start_off_trip), true)) {
            NotificationService.showTimetableReminder(context, tripService, scheduledStop)
        }
    }
}
