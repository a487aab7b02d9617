/*
 * Opens the settings as the app does and checks that each choice lands where another part of the
 * app reads it: the map, routing queries, the agenda, reminders, and the server the app talks to.
 * openSettings hosts a fresh SettingsFragment in a bare FragmentActivity and commits it at once,
 * so its preferences can be looked up straight away. A choice is made either by calling the change
 * listener and then setting the value, as a list dialog does, or by clicking through the real
 * dialog. PrefUtils is reset before each test and the Endpoints override after it, since both are
 * static and outlive the test instance.
 */
package com.ixtevik.android.tripplanner.settings

import android.app.AlarmManager
import android.os.Looper
import androidx.core.app.QueuedWork
import androidx.preference.SwitchPreferenceCompat
import com.elrilin.android.common.model.ScheduledStop
import com.ixtevik.android.tripplanner.model.TripService
import com.ixtevik.android.tripplanner.service.NotificationService
import com.ixtevik.android.tripplanner.util.AlarmUtils
import org.robolectric.util.ReflectionHelpers
import android.preference.EditTextPreference
import android.preference.PreferenceFragment
import androidx.fragment.app.FragmentActivity
import androidx.appcompat.app.AlertDialog
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceGroup
import android.view.ViewGroup
import android.webkit.WebView
import com.ixtevik.android.tripplanner.onboarding.TermsActivity
import backend.BackendServer
import com.google.android.gms.maps.GoogleMap
import com.ixtevik.android.tripplanner.BaseApp
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.agenda2.AgendaFragment
import com.ixtevik.android.tripplanner.main.MainActivity
import com.ixtevik.android.tripplanner.map.HomeTabTest
import com.ixtevik.android.tripplanner.map.awaitMain
import com.ixtevik.android.tripplanner.map.planOnTheHomeTab
import com.ixtevik.android.tripplanner.map.startBackendForTheApp
import com.ixtevik.android.tripplanner.tripresult.TripResultActivity
import com.google.android.gms.maps.model.LatLng
import org.robolectric.annotation.Config
import com.squareup.otto.Subscribe
import elrilin.tripkit.storage2.Endpoints
import org.junit.After
import org.junit.Before
import com.ixtevik.android.tripplanner.util.PrefUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The settings screens as the app opens them: a choice made in the settings is stored where the
 * app reads it, and the developer options' server override points the app at another server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HomeTabTest.EmptyGeocoder::class])
class SettingsScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun resetServer() = Endpoints.setServerOverride(null)

    /** PrefUtils keeps the preferences of the process's first application; each test has a new one. */
    @Before
    fun forgetEarlierApplicationsPreferences() =
        PrefUtils::class.java.getDeclaredField("instance").run { isAccessible = true; set(null, null) }

    private fun openSettings(): SettingsFragment {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow adds the fragment synchronously, so findPreference works as soon as this
        // returns.
        return SettingsFragment().also { host.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() }
    }

    @Test
    fun aMapTypePickedInTheSettingsIsTheOneTheMapReadsAndIsAnnounced() {
        val settings = openSettings()
        val announced = mutableListOf<Int>()
        // An Otto subscriber on the app's bus collects each MapTypeChange the fragment posts.
        BaseApp.getComponent().bus().register(object {
            @Subscribe fun on(change: SettingsFragment.MapTypeChange) { announced.add(change.mapType) }
        })

        val mapType = settings.findPreference<ListPreference>(app.getString(R.string.pref_map_type))!!
        // As the list dialog does when a type is picked.
        if (mapType.callChangeListener("${GoogleMap.MAP_TYPE_HYBRID}")) mapType.value = "${GoogleMap.MAP_TYPE_HYBRID}"

        // getSavedMapType reads the stored string back as the map type number.
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, SettingsFragment.getSavedMapType(app))
        assertEquals(listOf(GoogleMap.MAP_TYPE_HYBRID), announced)
        // Index 1 of map_types is the label the summary must show for the hybrid type.
        assertEquals(app.resources.getStringArray(R.array.map_types)[1], mapType.summary)
    }

    @Test
    fun aNavigationTypePickedFromItsListIsStoredAndShown() {
        val navigation = openSettings().findPreference<ListPreference>(app.getString(R.string.pref_navigation_type))!!
        // No navigation type is stored yet, so the summary starts empty.
        assertEquals("", navigation.summary)
        navigation.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        shadowOf(Looper.getMainLooper()).idle()

        val picked = app.resources.getStringArray(R.array.navigation_types)[1]
        // Read back through PrefUtils under the preference's own key.
        assertEquals(picked, PrefUtils.getInstance(app).get(app.getString(R.string.pref_navigation_type), null))
        assertEquals(picked, navigation.summary)
    }

    @Test
    fun aDistanceUnitPickedInTheSettingsGoesIntoTheNextRoutingQuery() {
        startBackendForTheApp().use { server ->
            val unit = openSettings().findPreference<ListPreference>(app.getString(R.string.pref_distance_unit))!!
            // Same accept-then-set order as the list dialog.
            if (unit.callChangeListener("imperial")) unit.value = "imperial"
            assertEquals(app.getString(R.string.mi), unit.summary)

            Robolectric.buildActivity(TripResultActivity::class.java, planOnTheHomeTab(LatLng(-33.7730, 151.0825), LatLng(-33.7775, 151.1240))).setup()
            // The unit parameter of the last routing request the backend received, waited for with
            // awaitMain since the result screen's request does not arrive at once.
            assertEquals("imperial", awaitMain { server.lastRouting?.get("unit")?.single() })
        }
    }

    @Test
    fun aWeekStartPickedInTheSettingsStaysPickedAndStartsTheAgendasWeek() {
        val weekStart = openSettings().findPreference<ListPreference>(app.getString(R.string.pref_week_start))!!
        if (weekStart.callChangeListener("1")) weekStart.value = "1"

        // A second, fresh settings fragment reads the value back from storage, not from the first
        // fragment's state.
        assertEquals("1", openSettings().findPreference<ListPreference>(app.getString(R.string.pref_week_start))!!.value)
        // Tab 2 must host an AgendaFragment as the primary navigation fragment, or the cast below
        // fails.
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntentForTab(app, 2)).setup().get()
        val agenda = main.supportFragmentManager.findFragmentById(R.id.contentLayout)!!.childFragmentManager.primaryNavigationFragment as AgendaFragment
        // The pair's second value is the week start the agenda uses; it must match the stored "1".
        assertEquals(1, agenda.viewModel.getSelectedDateWithWeekStart().toBlocking().first().second)
    }

    @Test
    fun aReminderSwitchedOffInTheSettingsIsNotShown() {
        // Clears AlarmUtils' static instance so the getInstance call below does not reuse one from
        // an earlier test.
        ReflectionHelpers.setStaticField(AlarmUtils::class.java, "instance", null)
        val notifications = QueuedWork.capture(app, NotificationService::class.java)
        // A click toggles the start-of-trip reminder switch, leaving it off.
        openSettings().findPreference<SwitchPreferenceCompat>(app.getString(R.string.pref_reminder_start_off_trip))!!.performClick()

        // Starts 20 × 60 = 1200 seconds from now, so its reminder still lies in the future.
        val entry = TripService().apply { id = 7; startTimeInSecs = System.currentTimeMillis() / 1000 + 20 * 60; serviceTripId = "trip-7" }
        AlarmUtils.getInstance(app).scheduleTimetableReminders(entry, ScheduledStop().apply { name = "Central" }, null)
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // single requires exactly one scheduled alarm, which is then fired.
        alarms.fireAlarm(alarms.scheduledAlarms.single())
        shadowOf(Looper.getMainLooper()).idle()
        // The alarm still fires, but with the switch off no work reaches the notification queue.
        assertEquals(0, notifications.size)
    }

    @Test
    fun theTermsOfUseInTheSettingsOpenTheBundledTerms() {
        // Makes starting an activity fail unless the manifest declares it, so the terms screen
        // must really be registered.
        shadowOf(app).checkActivities(true)
        val settings = openSettings()
        // Flattens nested groups so an entry inside a category is found too; single requires
        // exactly one preference with that title.
        fun all(group: PreferenceGroup): List<Preference> = (0 until group.preferenceCount).map(group::getPreference).flatMap { if (it is PreferenceGroup) all(it) else listOf(it) }
        all(settings.preferenceScreen).single { it.title == app.getString(R.string.terms_of_use) }.performClick()

        val terms = Robolectric.buildActivity(TermsActivity::class.java, shadowOf(settings.requireActivity()).nextStartedActivity).setup().get()
        // The terms screen's content view is a WebView showing the terms page bundled in the app's
        // assets.
        assertEquals("file:///android_asset/terms.html", shadowOf(terms.window.decorView.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView).lastLoadedUrl)
    }

    @Test
    fun theSettingsShowTheAppsVersion() {
        val version = openSettings().findPreference<Preference>(app.getString(R.string.pref_version))!!
        assertEquals("1.0 (1)", version.summary)
    }

    @Test
    fun theServerOverrideEnteredInTheDeveloperOptionsPointsTheAppAtThatServer() {
        BackendServer.start(0).use { server ->
            val screen = Robolectric.buildActivity(DeveloperOptionsActivity::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            val options = screen.fragmentManager.findFragmentById(android.R.id.content) as PreferenceFragment

            (options.findPreference("serverOverride") as EditTextPreference).text = server.url()
            shadowOf(Looper.getMainLooper()).idle()

            // The toast confirms the switch. The region service must then return the regions this
            // local server lists.
            assertEquals("Switched to ${server.url()}", ShadowToast.getTextOfLatestToast())
            val regions = BaseApp.getComponent().regionService().getRegionsAsync().toBlocking().first()
            assertEquals(listOf("AU_NSW_Sydney", "AU_VIC_Melbourne"), regions.map { it.name })
        }
    }
}
