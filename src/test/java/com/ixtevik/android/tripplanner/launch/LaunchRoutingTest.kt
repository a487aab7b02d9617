/*
 * Builds the launch view model through LaunchModule from the real onboarding and launch preference
 * stores, asks it to route, and records which of the two callbacks ran. A first run goes to
 * onboarding. A saved home selection, or the 'walkthroughsSeen' flag in LaunchPreferences, goes to
 * main.
 */
package com.ixtevik.android.tripplanner.launch

import android.content.Context
import android.os.Looper
import elrilin.tripgo.data.prefs.OnboardingFinishedFactory
import elrilin.tripgo.data.prefs.OnboardingPrefsProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Where the launcher sends the user, with the stores the launch screen is built from.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchRoutingTest {
  private val app = RuntimeEnvironment.getApplication()
  private val onboardingPrefs = OnboardingPrefsProvider().getOnboardingPrefs(app)
  private val onboardingFinished = OnboardingFinishedFactory().createOnboardingFinishedRepository(onboardingPrefs)

  private fun route(): String {
    val module = LaunchModule()
    val viewModel = module.createViewModel(onboardingFinished, module.createPreferences(app))
    // It stays 'none' if neither callback runs, so a route that never decides fails the assertion
    // with that value.
    var target = "none"
    viewModel.routeOnLaunch(launchOnboarding = { target = "onboarding" }, launchMain = { target = "main" })
    // Idling the main looper runs anything the view model posted there before target is read.
    shadowOf(Looper.getMainLooper()).idle()
    return target
  }

  @Test fun aFirstRunGoesToOnboarding() {
    assertEquals("onboarding", route())
  }

  @Test fun finishedOnboardingOrTheOldWalkthroughsGoToTheMainScreen() {
    // await() blocks until the selection is stored, so the next route reads it.
    onboardingFinished.saveHomeSelection(true).await()
    assertEquals("main", route())

    onboardingFinished.saveHomeSelection(false).await()
    // commit writes synchronously, so route sees the flag even though the home selection was reset
    // to false.
    app.getSharedPreferences("LaunchPreferences", Context.MODE_PRIVATE).edit()
        .putBoolean("walkthroughsSeen", true).commit()
    assertEquals("main", route())
  }
}
