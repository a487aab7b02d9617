/*
 * Logs an event to Firebase only when the isLedEnabled setting emits true. Events without a
 * Firebase form are skipped. It reports itself disabled, so on its own it never makes
 * EventTrackerChain enabled.
 */
package com.ixtevik.android.tripplanner.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import elrilin.tripgo.onboarding2.AnalyticsEvent
import elrilin.tripgo.onboarding2.EventTracker
import elrilin.tripgo.settings2.SettingsToggles

class FirebaseEventTracker(
  private val firebaseAnalytics: FirebaseAnalytics,
  private val myPersonalDataRepository: SettingsToggles
) : EventTracker {

  override fun isEnabled() = false

  override fun track(event: AnalyticsEvent) {
    // Each true value the setting emits logs the event again.
    myPersonalDataRepository.isLedEnabled().subscribe {
      if (it) {
        event.toFirebaseAnalyticsEvent()?.let {
          firebaseAnalytics.logEvent(it.first, it.second)
        }
      }
    }
  }
}
