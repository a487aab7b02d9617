package com.ixtevik.android.tripplanner.settings

import android.content.Context
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rx.observers.TestSubscriber

/**
 * The developer options as their screen (settings_developer_options.xml) stores them.
 */
@RunWith(RobolectricTestRunner::class)
class DeveloperOptionsTest {
  private val app = RuntimeEnvironment.getApplication()
  private val repository = PreferencesModule().provideDeveloperPreferenceRepository(app)
  private val screenPrefs = app.getSharedPreferences("DeveloperPreferences2", Context.MODE_PRIVATE)

  @Test fun developerModeStartsFromTheStoredFlagAndFollowsTheLongPress() {
    val viewModel = DeveloperOptionsViewModel(repository)
    val enabled = TestSubscriber<Boolean>()
    viewModel.isDeveloperModeEnabled.subscribe(enabled)

    viewModel.enableDeveloperMode()
    shadowOf(Looper.getMainLooper()).idle()
    enabled.assertValues(false, true)
  }

  @Test fun theKitReadsEachServerOverrideTheScreenSaves() {
    val overrides = TestSubscriber<String?>()
    repository.observeServerOverride().subscribe(overrides)
    val server = DeveloperPreferenceProvider(repository)
    assertEquals("", server.call())

    screenPrefs.edit().putString("serverOverride", "https://beta.example/").commit()
    screenPrefs.edit().putString("serverOverride", "").commit()
    shadowOf(Looper.getMainLooper()).idle()
    overrides.assertValues("https://beta.example/", "")
    assertEquals("", server.call())
  }
}
