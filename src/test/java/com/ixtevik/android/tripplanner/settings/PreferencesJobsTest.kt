/*
 * Checks the priority sliders' view model, the week-start setting and the developer preferences
 * against the stores they write to, without opening any screen. The slider view model is built
 * over a ResourcesPreferencesHelper and a user-behaviors repository on the default shared
 * preferences. Tests read back through a fresh helper or straight from the preferences, so they
 * see what was stored rather than what the view model holds. The server override lives in
 * Endpoints, which outlives the test instance, so it is cleared after each test.
 */
package com.ixtevik.android.tripplanner.settings

import android.os.Looper
import android.preference.PreferenceManager
import android.widget.SeekBar
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.onboarding.PrioritySliderViewModel
import com.ixtevik.android.tripplanner.prefs.ResourcesPreferencesHelper
import elrilin.tripgo.data.prefs.UserBehaviorsFactory
import elrilin.tripgo.settings.TripPreference
import elrilin.tripkit.storage2.Endpoints
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rx.observers.TestSubscriber

/**
 * Trip priorities (onboarding and settings) and the developer options, through the app's own
 * view models and preference stores.
 */
@RunWith(RobolectricTestRunner::class)
class PreferencesJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    private val behaviors = UserBehaviorsFactory().createUserBehaviorsRepository(app)
    private val sliders = PrioritySliderViewModel(ResourcesPreferencesHelper(app.resources, prefs), behaviors)

    @After
    fun resetServer() = Endpoints.setServerOverride(null)

    @Test
    fun aDraggedPriorityIsStoredAndTheOthersShareTheExcess() {
        // All five are synced before the drag; the arithmetic below assumes the other four start
        // at 50.
        sliders.syncPriorityOne()
        sliders.syncPriorityTwo()
        sliders.syncPriorityThree()
        sliders.syncPriorityFour()
        sliders.syncPriorityFive()

        // The last argument marks the change as the user's own, which is what sets the behavior
        // checked at the end.
        sliders.onPriorityOneChanged(SeekBar(app), 100, true)

        // 300 over a budget of 250: each of the other four gives up 50 / 4 = 12.
        val stored = ResourcesPreferencesHelper(app.resources, prefs)
        assertEquals(TripPreference.Budget(100), stored.observeBudget().toBlocking().first())
        assertEquals(TripPreference.Time(38), stored.observeTime().toBlocking().first())
        assertEquals(TripPreference.Exercise(38), stored.observeExercise().toBlocking().first())
        // Hassle and carbon are read from the raw preferences under their resource keys.
        assertEquals(38, prefs.getInt(app.getString(R.string.pref_hassle), 0))
        assertEquals(38, prefs.getInt(app.getString(R.string.pref_carbon), 0))
        // observeHome is true once a user-made change has been recorded.
        assertTrue(behaviors.observeHome().toBlocking().single())
    }

    @Test
    fun theResetRestoresEvenPrioritiesWithoutMarkingTheUserChoice() {
        sliders.syncPriorityTwo()
        // fromUser is false, so this change alone does not mark the user's choice; only time has
        // been synced here.
        sliders.onPriorityTwoChanged(SeekBar(app), 90, false)

        sliders.budgetResetTrigger.notifyTap()

        // The reset brings time back from 90 to 50.
        assertEquals(50, prefs.getInt(app.getString(R.string.pref_time), 0))
        assertEquals(false, behaviors.observeHome().toBlocking().single())
    }

    @Test
    fun theWeekStartDefaultsToTheLastOfferedDayUntilOneIsStored() {
        // The test writes to the same preferences file it hands the repository.
        val settings = app.getSharedPreferences("tripgo_preferences", 0)
        val stored = SettingsRepositoryFactory.create({ app }, { settings })
        val weekStart = SettingsFactory.create(stored, SettingsHelperFactory.create()).get()
        val defaults = mutableListOf<String>()

        // With no week start stored, the callback receives the default "6".
        weekStart.whenDefaultWeekStartUnset { defaults.add(it) }
        assertEquals(listOf("6"), defaults)
        // The value and day-name arrays are parallel, so the default value sits at Saturday's
        // index.
        assertEquals(weekStart.dayValuesOfWeek.indexOf("6"), weekStart.dayNamesOfWeek.indexOf("Saturday"))

        // commit writes synchronously, so the value is in place before the next read.
        settings.edit().putString(app.getString(R.string.pref_week_start), "1").commit()
        weekStart.whenDefaultWeekStartUnset { defaults.add(it) }
        // Still one entry: once a value is stored, the callback is not called again.
        assertEquals(listOf("6"), defaults)
        // getWeekStart turns the stored string "1" into the number 1.
        assertEquals(1, stored.get().getWeekStart().toBlocking().single())
    }

    @Test
    fun theServerOverrideRedirectsTheKitAndEmptyMeansProduction() {
        val developerPrefs = app.getSharedPreferences("DeveloperPreferences2", 0)
        val developer = PreferencesModule().provideDeveloperPreferenceRepository(app)
        Endpoints.setServerOverride(DeveloperPreferenceProvider(developer))
        // With nothing stored under the override, the kit uses the default URL.
        assertEquals("https://api.tripplanner.example/", Endpoints.ApiTripGo.url())

        val overrides = TestSubscriber<String?>()
        developer.observeServerOverride().subscribe(overrides)
        developerPrefs.edit().putString("serverOverride", "http://127.0.0.1:8080").commit()
        // Idling delivers the preference change to the subscription and to the provider before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle()

        overrides.assertValue("http://127.0.0.1:8080")
        // The stored override gains a trailing slash when used as the kit's base URL.
        assertEquals("http://127.0.0.1:8080/", Endpoints.ApiTripGo.url())
    }

    @Test
    fun developerModeIsOffUntilEnabledAndThenStaysOn() {
        val developer = PreferencesModule().provideDeveloperPreferenceRepository(app)
        val modes = TestSubscriber<Boolean>()
        // Two separate view models share one repository. The mode set through the second reaches
        // the subscription on the first, so the state lives in the repository.
        DeveloperOptionsViewModel(developer).isDeveloperModeEnabled.subscribe(modes)

        DeveloperOptionsViewModel(developer).enableDeveloperMode()
        shadowOf(Looper.getMainLooper()).idle()

        // false is emitted on subscribe, then true after enabling.
        modes.assertValues(false, true)
        assertTrue(developer.isEnabled)
    }
}
