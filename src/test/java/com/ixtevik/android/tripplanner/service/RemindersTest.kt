package com.ixtevik.android.tripplanner.service

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.ContentValues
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
import com.ixtevik.android.tripplanner.database.DbColumns
import com.ixtevik.android.tripplanner.model.TripService
import com.ixtevik.android.tripplanner.provider.ScheduledStopsProvider
import com.ixtevik.android.tripplanner.provider.TimetableProvider
import com.ixtevik.android.tripplanner.receiver.AlarmReceiver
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
import org.robolectric.util.ReflectionHelpers

/**
 * Reminders: a timetable departure's reminder is set as an alarm; the alarm reaches AlarmReceiver,
 * whose handler queues NotificationService, which posts the reminder on its channel; after a
 * reboot the favourite departures still ahead get their alarms again.
 */
@RunWith(RobolectricTestRunner::class)
class RemindersTest {
    private val app = RuntimeEnvironment.getApplication()
    private val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val notifications = QueuedWork.capture(app, NotificationService::class.java)
    private val updates = QueuedWork.capture(app, AlarmScheduleService::class.java)
    private val checks = QueuedWork.capture(app, SingleHitRealTimeCheckService::class.java)

    @Before
    fun forgetTheAlarmsOfAnEarlierApp() = ReflectionHelpers.setStaticField(AlarmUtils::class.java, "instance", null)

    private fun fireNextAlarm() {
        alarms.fireAlarm(alarms.scheduledAlarms.single())
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aDepartureReminderFiresAsANotificationOnTheRemindersChannel() {
        val departure = System.currentTimeMillis() / 1000 + 20 * 60
        val entry = TripService().apply { id = 7; startTimeInSecs = departure; serviceNumber = "333"; serviceTripId = "trip-7" }
        val stop = ScheduledStop().apply { name = "Central"; code = "200060"; type = StopType.BUS }

        AlarmUtils.getInstance(app).scheduleTimetableReminders(entry, stop, null)
        assertEquals("15 minutes before departure", (departure - 15 * 60) * 1000, alarms.scheduledAlarms.single().triggerAtTime)
        fireNextAlarm()
        Robolectric.setupService(NotificationService::class.java).onHandleWork(notifications.single())

        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Reminders", posted.channelId)
        assertEquals("Your Bus will leave soon", posted.extras.getString("android.title"))
        assertEquals("Bus 333 at Central", posted.extras.getString("android.text"))
        assertEquals(listOf("Alerts", "Reminders"), shadowOf(app.getSystemService(NotificationManager::class.java)).notificationChannels.map { it.id }.sorted())
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(ServiceMapPagerActivity::class.java.name, tap.component!!.className)
        assertEquals("trip-7", tap.getStringExtra("initial_service_trip_id"))
    }

    @Test
    fun afterABootTheFavouriteDeparturesStillAheadGetTheirRemindersAgain() {
        val now = System.currentTimeMillis() / 1000
        val resolver = app.contentResolver
        resolver.insert(ScheduledStopsProvider.STOPS_URI, ContentValues().apply {
            put(DbColumns.STOP_CODE.name, "200060"); put(DbColumns.CODE.name, "200060") })
        resolver.insert(ScheduledStopsProvider.LOCATIONS_URI, ContentValues().apply {
            put(DbColumns.STOP_CODE.name, "200060"); put(DbColumns.NAME.name, "Central") })
        fun departure(start: Long, favourite: Int) = ContentValues().apply {
            put(DbColumns.STOP_CODE.name, "200060"); put(DbColumns.START_TIME.name, start)
            put(DbColumns.END_TIME.name, start + 600); put(DbColumns.FAVOURITE.name, favourite)
            put(DbColumns.SERVICE_TRIP_ID.name, "trip-$start")
        }
        resolver.bulkInsert(TimetableProvider.SERVICES_TABLE.contentUri,
            arrayOf(departure(now + 3600, 1), departure(now + 7200, 0), departure(now - 3600, 1)))

        AlarmReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        Robolectric.setupService(AlarmScheduleService::class.java).onHandleWork(updates.single())

        assertEquals("one alarm, for the favourite still ahead", (now + 3600 - 15 * 60) * 1000,
            alarms.scheduledAlarms.single().triggerAtTime)
    }

    @Test
    fun aRealTimeCheckThatGetsTheServicesVehiclesStopsCheckingAndOneThatGetsNoneTriesAgain() {
        val server = BackendServer.start(0)
        try {
            app.getSharedPreferences("DeveloperPreferences2", Context.MODE_PRIVATE)
                .edit().putString("serverOverride", server.url()).commit()
            val sydney = BaseApp.getComponent().regionService().getRegionByName("AU_NSW_Sydney").toBlocking().first()
            val departure = (System.currentTimeMillis() / 1000 / 60 + 20) * 60
            val run = Instant.ofEpochSecond(departure).atZone(ZoneId.of("Australia/Sydney"))
                .format(DateTimeFormatter.ofPattern("yyyyMMdd-HHmm"))
            fun check(serviceTripId: String): Int {
                val entry = TripService().apply {
                    id = 9; startTimeInSecs = departure; this.serviceTripId = serviceTripId
                    stopCode = "MAC-BUS-INTERCHANGE"; endStopCode = "OPTUS-TERMINUS-B"; operator = "Optus Shuttles"
                    realTimeStatus = RealTimeStatus.CAPABLE
                }
                AlarmUtils.scheduleRealTimeUpdateCheck(app, entry, sydney)
                assertEquals("the next quarter hour before departure", (departure - 15 * 60) * 1000, alarms.scheduledAlarms.single().triggerAtTime)
                fireNextAlarm()
                Robolectric.setupService(SingleHitRealTimeCheckService::class.java).onHandleWork(checks.removeAt(0))
                return alarms.scheduledAlarms.size
            }

            assertEquals("the service's run answered", 0, check("MAC-$run"))
            assertEquals("no such service: checked again", 1, check("XYZ-$run"))
        } finally {
            server.close()
        }
    }
}
