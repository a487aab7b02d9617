/*
 * Drives the trip and alert notifications end to end under Robolectric. A trip is fetched from a
 * local backend, saved, and scheduled as reminders. Each reminder's alarm is fired, the queued
 * work is run through NotificationService, and the posted notification's tap intent is opened to
 * check which screen and trip it shows. fire finds an alarm by its intent action and hands over to
 * post, which takes the oldest captured work item and returns the one notification it added.
 * pageShown builds the trip screen and polls until its pager has pages. Because post always takes
 * index 0, work items must be handled in the order they were queued.
 */
package com.ixtevik.android.tripplanner.service

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.core.app.QueuedWork
import androidx.viewpager.widget.ViewPager
import backend.BackendServer
import com.elrilin.android.common.model.ImmutableRealtimeAlert
import com.elrilin.android.common.util.Gsons
import com.ixtevik.android.tripplanner.BaseApp
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.main.MainActivity
import com.ixtevik.android.tripplanner.tripresult.SingleTripResultActivity
import com.ixtevik.android.tripplanner.util.AlarmUtils
import elrilin.tripkit.a2brouting.RoutingModule
import elrilin.tripkit.a2brouting.RoutingRepository
import elrilin.tripkit.routing.ModeCompat
import elrilin.tripkit.routing.TripGroup
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * The notifications' taps: a trip in the agenda reminds of its start and of getting off, and each
 * reminder opens that trip's screen; a service alert opens the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class TripNotificationsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
    /**
     * A mutable list of the work queued for NotificationService; post removes items from its
     * front, one per notification the test expects.
     */
    private val notifications = QueuedWork.capture(app, NotificationService::class.java)

    /**
     * Runs before each test: AlarmUtils keeps its instance in a static field, and clearing it
     * keeps getInstance below from handing back one held from an earlier test's application.
     */
    @Before
    fun forgetTheAlarmsOfAnEarlierApp() = ReflectionHelpers.setStaticField(AlarmUtils::class.java, "instance", null)

    /** Fires the alarm set for the action, as the alarm manager does. */
    private fun fire(action: String): Notification {
        // first throws NoSuchElementException if no scheduled alarm's saved intent carries this
        // action, so a missing reminder fails here.
        val alarm = alarms.scheduledAlarms.first { shadowOf(it.operation).savedIntent.action == action }
        alarms.fireAlarm(alarm)
        // Firing only delivers the broadcast; idling the main looper runs the receiver, so the
        // work that post handles is queued before post runs.
        shadowOf(Looper.getMainLooper()).idle()
        return post()
    }

    /** Runs the work queued for the service and gives the notification that it posted. */
    private fun post(): Notification {
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java))
        // What is already showing, so a notification left by an earlier fire is not mistaken for
        // the new one.
        val before = shown.allNotifications
        // Calls onHandleWork directly on the oldest captured item; with the list empty, removeAt
        // throws.
        Robolectric.setupService(NotificationService::class.java).onHandleWork(notifications.removeAt(0))
        // single fails if the work posted no notification or more than one.
        return shown.allNotifications.single { it !in before }
    }

    private fun pageShown(tap: Intent): TripGroup {
        // The tap intent is given as the activity's own intent, so the screen reads the trip from
        // it as it would after a real tap.
        val screen = Robolectric.buildActivity(SingleTripResultActivity::class.java, tap).setup().get()
        val pager = screen.findViewById<ViewPager>(R.id.pager)!!
        // Loading is asynchronous. The loop idles the main looper and sleeps 20 ms, up to 200
        // times or about four seconds, until the adapter has pages; if it never does, the lookups
        // below fail.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if ((pager.adapter?.count ?: 0) > 0) break
            Thread.sleep(20)
        }
        // The adapter's type is not named here, so getSegments is called by reflection;
        // currentItem picks the page the screen opened on.
        val pages = pager.adapter!!.javaClass.getMethod("getSegments").invoke(pager.adapter) as List<*>
        return pages[pager.currentItem] as TripGroup
    }

    @Test
    fun eachReminderOfATripInTheAgendaOpensThatTripAndAnAlertOpensTheMainScreen() {
        BackendServer.start(0).use { server ->
            // A bus trip tomorrow morning from the stand-in, stored as the results store it.
            val gson = Gsons.createForLowercaseEnum()
            val routing = RoutingRepository(app.resources, gson, RoutingModule().provideRoutingApi(gson, OkHttpClient()))
            // Epoch seconds for 08:00 tomorrow in Sydney. Seconds and nanoseconds are kept from
            // now, so the value may be, say, 08:00:37 rather than on the minute.
            val tomorrow = ZonedDateTime.now(ZoneId.of("Australia/Sydney")).plusDays(1).withHour(8).withMinute(0).toEpochSecond()
            // toBlocking().single() requires the fetch to emit exactly one list of groups; of
            // those, the first whose display trip uses the default mode is kept.
            val group = routing.fetchLocations(listOf(server.url()), listOf("pt_pub", "wa_wal"), emptyList(), emptyList(),
                mapOf("from" to "(-33.7730,151.0825)", "to" to "(-33.7775,151.1240)", "departAfter" to tomorrow))
                .toBlocking().single().first { it.displayTrip.hasMode(ModeCompat.getDefault()) }
            // Saved and awaited before the reminders are set, so the trip screen opened from a
            // notification can look the group up by its uuid.
            BaseApp.getComponent().tripGroupRepository().saveTripGroup("request", listOf(group)).await()

            // What adding the trip to the agenda does.
            AlarmUtils.getInstance(app).scheduleTripReminders(group, group.displayTrip, false)

            val start = fire("RemindersReceiver._show_alarm")
            assertEquals("Reminders", start.channelId)
            assertEquals(app.getString(R.string.leave_now_to_make_it_on_time), start.extras.getString(Notification.EXTRA_TEXT))
            assertEquals(group.uuid(), pageShown(shadowOf(start.contentIntent).savedIntent).uuid())

            // Fired second; its alarm must also have been set by the one scheduleTripReminders
            // call.
            val getOff = fire("RemindersReceiver._scheduled_seg_arrive_soon")
            assertEquals("Reminders", getOff.channelId)
            assertEquals(group.uuid(), pageShown(shadowOf(getOff.contentIntent).savedIntent).uuid())
        }

        // Runs after the server is closed, and goes straight to the service's queue with no alarm.
        // post takes it from index 0 because both reminders' items were already removed.
        NotificationService.showServiceAlert(app, ImmutableRealtimeAlert.builder().title("Lift out of order").remoteHashCode(5).build())
        val alert = post()
        assertEquals("Alerts", alert.channelId)
        // Only the target class of the tap intent is checked, not its extras.
        assertEquals(MainActivity::class.java.name, shadowOf(alert.contentIntent).savedIntent.component!!.className)
    }
}
