/*
 * Shows a trip reminder for the trip group and id in the intent, gated by the start-reminder
 * preference, which is on by default.
 */
package com.ixtevik.android.tripplanner.receiver

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.service.NotificationService

open class TripStartNotifier constructor(private val context: Context,
                                         private val preferences: SharedPreferences) {

    open fun notifyTripStart(intent: Intent) {
        // A missing trip group aborts silently, and a missing trip id defaults to 0.
        val tripGroup = intent.getStringExtra("AlarmReceiver._extra_trip_group") ?: return
        val tripId = intent.getLongExtra("AlarmReceiver._extra_trip", 0L)
        // The reminder type defaults to 1 when absent and is passed to the notification unchanged.
        val showStartReminder = intent.getIntExtra("AlarmReceiver._extra_type",
                1)
        if (preferences.getBoolean(context.getString(R.string.pref_reminder_start_off_trip), true)) {
            NotificationService.showTripReminder(context, tripGroup, tripId,
                    showStartReminder)
        }
    }
}
