/*
 * Shows a segment reminder for the trip group, trip id and segment id carried by the intent. It is
 * gated by the start-reminder preference, which counts as enabled when unset.
 */
package com.ixtevik.android.tripplanner.receiver

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.service.NotificationService

open class SegmentAlarmHandler constructor(private val context: Context,
                                           private val preferences: SharedPreferences) {

    open fun showSegmentAlarm(intent: Intent, alarmType: Int) {
        // A missing trip group aborts silently, while missing trip or segment ids default to 0.
        val tripGroup = intent.getStringExtra("AlarmReceiver._extra_trip_group") ?: return
        val tripId = intent.getLongExtra("AlarmReceiver._extra_trip", 0L)
        val segmentId = intent.getLongExtra("AlarmReceiver._extra_segment", 0L)
        var prefKey: String? = null
        // Only types 2 and 3 map to a preference key. Any other type leaves the key null, so no
        // reminder is shown.
        when (alarmType) {
            2, 3 -> prefKey = context.getString(R.string.pref_reminder_start_off_trip)
        }
        if (prefKey != null && preferences.getBoolean(prefKey, true)) {
            NotificationService.showSegmentReminder(context, tripGroup, tripId, segmentId, alarmType)
        }
    }
}
