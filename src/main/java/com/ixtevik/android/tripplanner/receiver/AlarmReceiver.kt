/*
 * Routes alarm and boot broadcasts by action string to injected handlers, and injection happens on
 * every receive before dispatch. Departing and arriving segment alarms share one handler, with
 * type 3 for departing and 2 for arriving. The database-update action and device boot both
 * reschedule alarms, and unrecognised actions are ignored.
 */
package com.ixtevik.android.tripplanner.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.ixtevik.android.tripplanner.BaseApp

class AlarmReceiver : BroadcastReceiver() {
    /**
     * These fields are set only by inject in onReceive, so reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    public lateinit var handleShowAlarm: TripStartNotifier
    public lateinit var handleUpdateFromDatabase: AlarmScheduler
    public lateinit var handleShowScheduledSegmentAlarm: SegmentAlarmHandler
    public lateinit var handleShowTimetableEntryAlarm: TimetableAlarmHandler
    public lateinit var handleCheckForRealTimeUpdate: RealTimeCheckHandler

    override fun onReceive(context: Context, intent: Intent) {
        // An intent without an action returns before injection, so no handler is touched.
        var action = intent.getAction() ?: return
        BaseApp.getComponent().alarmReceiverInjector().inject(this)
        when (action) {
            "RemindersReceiver._check_realtime_update" -> handleCheckForRealTimeUpdate.handleRealTimeCheck(intent)

            "RemindersReceiver._scheduled_seg_depart_soon" -> handleShowScheduledSegmentAlarm.showSegmentAlarm(intent, 3)

            "RemindersReceiver._timetable_depart_soon" -> handleShowTimetableEntryAlarm.showTimetableAlarm(intent)

            "RemindersReceiver._show_alarm" -> handleShowAlarm.notifyTripStart(intent)

            "RemindersReceiver._scheduled_seg_arrive_soon" -> handleShowScheduledSegmentAlarm.showSegmentAlarm(intent, 2)

            "RemindersReceiver._update_from_db",
            "android.intent.action.BOOT_COMPLETED" -> handleUpdateFromDatabase.scheduleAlarms()
        }
    }
}
