/*
 * Exercises reminders from the alarm to the posted notification and checks that they come back
 * after a boot. QueuedWork.capture keeps the intents queued for NotificationService,
 * AlarmScheduleService and SingleHitRealTimeCheckService in lists, so a test hands each to
 * onHandleWork itself, in order. Alarms are read and fired through the shadow AlarmManager, and
 * after each firing the main looper is drained so the receiver has queued its work. AlarmUtils
 * keeps a static instance, which is cleared before every test. The last test points the app at its
 * own server and checks that a real-time check is rescheduled only when the server has no such
 * service.
 */
package com.ixtevik.android.tripplanner.service

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.content.Context
import backend.BackendServer
import com.elrilin.android.common.model.RealTimeStatus
import com.ixtevik.android.tripplanner.BaseApp
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import androidx.core.app.QueuedWork
import com.elrilin.android.common.model.ScheduledStop
import com.elrilin.android.common.model.StopType
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.activity.ViewTimetableActivity
import com.ixtevik.android.tripplanner.fragment.addADepartureToTheAgenda
import com.ixtevik.android.tripplanner.main.MainActivity
import com.ixtevik.android.tripplanner.map.StopPOILocation
import com.ixtevik.android.tripplanner.map.awaitMain
import com.ixtevik.android.tripplanner.map.click
import com.ixtevik.android.tripplanner.map.mapOf
import com.ixtevik.android.tripplanner.map.mapViewIn
import com.ixtevik.android.tripplanner.map.startBackendForTheApp
import com.ixtevik.android.tripplanner.model.TripService
import com.ixtevik.android.tripplanner.util.AlarmUtils
import elrilin.tripgo.servicedetails.ServiceMapPagerActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.util.ReflectionHelpers

/**
 * Reminders: a timetable departure's reminder is set as an alarm; the alarm reaches AlarmReceiver,
 * whose handler queues NotificationService, which posts the reminder on its channel; after a
 * reboot each reminder set from a stop's timetable, opened from the map or the timetables tab, gets
 * its alarm again.
 */
@RunWith(RobolectricTestRunner::class)
class RemindersTest {
    private val app = RuntimeEnvironment.getApplication()
    private val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
    /**
     * Each capture list fills as the app queues work for that service; single() and removeAt(0)
     * below consume it.
     */
    private val notifications = QueuedWork.capture(app, NotificationService::class.java)
    private val updates = QueuedWork.capture(app, AlarmScheduleService::class.java)
    private val checks = QueuedWork.capture(app, SingleHitRealTimeCheckService::class.java)

    /**
     * The static instance is cleared, so getInstance builds a new one against this test's
     * application and alarm manager.
     */
    @Before
    fun forgetTheAlarmsOfAnEarlierApp() = ReflectionHelpers.setStaticField(AlarmUtils::class.java, "instance", null)

    /**
     * Exactly one alarm must be scheduled; firing it and idling the looper lets the receiver run
     * and queue its work.
     */
    private fun fireNextAlarm() {
        alarms.fireAlarm(alarms.scheduledAlarms.single())
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aDepartureReminderFiresAsANotificationOnTheRemindersChannel() {
        // The departure is 20 minutes from now, in epoch seconds.
        val departure = System.currentTimeMillis() / 1000 + 20 * 60
        val entry = TripService().apply { id = 7; startTimeInSecs = departure; serviceNumber = "333"; serviceTripId = "trip-7" }
        val stop = ScheduledStop().apply { name = "Central"; code = "200060"; type = StopType.BUS }

        AlarmUtils.getInstance(app).scheduleTimetableReminders(entry, stop, null)
        // The reminder is due 15 minutes before departure, in milliseconds: with a departure 20
        // minutes ahead, the alarm is five minutes from now.
        assertEquals("15 minutes before departure", (departure - 15 * 60) * 1000, alarms.scheduledAlarms.single().triggerAtTime)
        fireNextAlarm()
        // Firing the alarm must have queued exactly one notification intent, which is handled here
        // on the spot.
        Robolectric.setupService(NotificationService::class.java).onHandleWork(notifications.single())

        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Reminders", posted.channelId)
        // The title and the text are built from the stop's type, the service number and the stop's
        // name.
        assertEquals("Your Bus will leave soon", posted.extras.getString("android.title"))
        assertEquals("Bus 333 at Central", posted.extras.getString("android.text"))
        assertEquals(listOf("Alerts", "Reminders"), shadowOf(app.getSystemService(NotificationManager::class.java)).notificationChannels.map { it.id }.sorted())
        // Tapping the notification opens ServiceMapPagerActivity on the reminded run's trip id.
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(ServiceMapPagerActivity::class.java.name, tap.component!!.className)
        assertEquals("trip-7", tap.getStringExtra("initial_service_trip_id"))
    }

    @Test
    fun remindersSetFromStopsTimetablesOpenedFromTheMapAndTheTimetablesTabAreSetAgainAfterABoot() {
        val server = startBackendForTheApp()
        try {
            // The home map keeps the stops in its view on the device; one's timetable is opened.
            val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
            val map = mapOf(mapViewIn(main))
            // Zoom 16 over the stop's area makes the map fetch and mark the stops in view.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(-33.777, 151.1235), 16f))
            // The stop's marker carries its StopPOILocation as the tag, and that is used to open
            // its timetable.
            val stop = awaitMain { map.markers.firstOrNull { it.title == "Optus A & B (Optus Dr.)" } }.tag as StopPOILocation
            val fromTheMap = addADepartureToTheAgenda(Robolectric.buildActivity(ViewTimetableActivity::class.java,
                ViewTimetableActivity.createStopIntent(app, stop.entity)).setup().get())
            // Another from a stop tapped in the timetables tab, which the map has not shown.
            main.findViewById<BottomNavigationView>(R.id.bottom_nav)!!.selectedItemId = R.id.timetablesFragment
            click(main, "Parramatta")
            val fromTheTab = addADepartureToTheAgenda(Robolectric.buildActivity(ViewTimetableActivity::class.java,
                awaitMain { shadowOf(main).nextStartedActivity }).setup().get())
            // Each reminder, and a real-time check for a run with real time, are set in the background.
            val count = listOf(fromTheMap, fromTheTab).sumOf { if (it.realTimeStatus in listOf(RealTimeStatus.CAPABLE, RealTimeStatus.IS_REAL_TIME)) 2 else 1 }
            // Waits until exactly that many alarms are set, then keeps them as a set of comparable
            // lists, so order does not matter.
            val set = awaitMain { alarms.scheduledAlarms.takeIf { it.size == count } }.map(::alarm).toSet()
            val shown = fireReminder()

            // A reboot drops the alarms; the boot's delivery sets them again from the agenda.
            alarms.scheduledAlarms.forEach { app.getSystemService(AlarmManager::class.java)!!.cancel(it.operation!!) }
            app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
            shadowOf(Looper.getMainLooper()).idle()
            // The boot broadcast must have queued exactly one AlarmScheduleService intent, which
            // sets the alarms again.
            Robolectric.setupService(AlarmScheduleService::class.java).onHandleWork(updates.single())
            // The alarms set again must match the first ones in time, action, data, run and
            // operator, and the reminder shown must be the same.
            assertEquals(set, alarms.scheduledAlarms.map(::alarm).toSet())
            assertEquals(shown, fireReminder())
        } finally {
            server.close()
        }
    }

    /** An alarm as it is set: its time, action and data, and the run it is for with the operator its real-time check asks for. */
    private fun alarm(alarm: ShadowAlarmManager.ScheduledAlarm) = shadowOf(alarm.operation).savedIntent.let {
        // The run is read from the intent's "cAlarmReceiver._timetable_entry" extra.
        listOf(alarm.triggerAtTime, it.action, it.data) + it.getParcelableExtra<TripService>("cAlarmReceiver._timetable_entry")!!.let { run -> listOf(run.serviceTripId, run.operator) }
    }

    /** Fires the first reminder's alarm and gives the notification posted: its title, text and the run its tap opens. */
    private fun fireReminder(): List<String?> {
        // Only departure-soon alarms are considered, so real-time check alarms are skipped, and
        // the earliest one fires.
        alarms.fireAlarm(alarms.scheduledAlarms.filter { shadowOf(it.operation).savedIntent.action == "RemindersReceiver._timetable_depart_soon" }.minBy { it.triggerAtTime })
        shadowOf(Looper.getMainLooper()).idle()
        // removeAt(0) takes the oldest queued notification intent, so a later call handles the
        // next one.
        Robolectric.setupService(NotificationService::class.java).onHandleWork(notifications.removeAt(0))
        // The newest notification posted is the one this firing produced.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last()
        return listOf(posted.extras.getString("android.title"), posted.extras.getString("android.text"),
            shadowOf(posted.contentIntent).savedIntent.getStringExtra("initial_service_trip_id"))
    }

    @Test
    fun aRealTimeCheckThatGetsTheServicesVehiclesStopsCheckingAndOneThatGetsNoneTriesAgain() {
        val server = BackendServer.start(0)
        try {
            // commit writes the override synchronously, so the region lookup below already goes to
            // this server.
            app.getSharedPreferences("DeveloperPreferences2", Context.MODE_PRIVATE)
                .edit().putString("serverOverride", server.url()).commit()
            val sydney = BaseApp.getComponent().regionService().getRegionByName("AU_NSW_Sydney").toBlocking().first()
            // The departure is rounded down to a whole minute and set 20 minutes ahead: a now of
            // 1000 minutes and 30 seconds gives 1020 minutes, in seconds.
            val departure = (System.currentTimeMillis() / 1000 / 60 + 20) * 60
            // The departure as Sydney local date and time is appended to the service trip ids
            // below.
            val run = Instant.ofEpochSecond(departure).atZone(ZoneId.of("Australia/Sydney"))
                .format(DateTimeFormatter.ofPattern("yyyyMMdd-HHmm"))
            fun check(serviceTripId: String): Int {
                val entry = TripService().apply {
                    id = 9; startTimeInSecs = departure; this.serviceTripId = serviceTripId
                    stopCode = "PARRAMATTA"; endStopCode = "OPTUS-TERMINUS-B"; operator = "Optus Shuttles"
                    realTimeStatus = RealTimeStatus.CAPABLE
                }
                // The check is scheduled 15 minutes before departure, and it must be the only
                // alarm at that point.
                AlarmUtils.scheduleRealTimeUpdateCheck(app, entry, sydney)
                assertEquals("the next quarter hour before departure", (departure - 15 * 60) * 1000, alarms.scheduledAlarms.single().triggerAtTime)
                fireNextAlarm()
                // The result is the number of alarms left after the check: 0 means checking
                // stopped, 1 means another check was scheduled.
                Robolectric.setupService(SingleHitRealTimeCheckService::class.java).onHandleWork(checks.removeAt(0))
                return alarms.scheduledAlarms.size
            }

            // The "PAR-" run's check is answered by the server and leaves no alarm behind, which
            // the next check's single() relies on.
            assertEquals("the service's run answered", 0, check("PAR-$run"))
            assertEquals("no such service: checked again", 1, check("XYZ-$run"))
        } finally {
            server.close()
        }
    }
}
