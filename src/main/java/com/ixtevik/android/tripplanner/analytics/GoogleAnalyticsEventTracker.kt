/*
 * Sends events to a Google Analytics Tracker as event hits, only when the isLedEnabled setting
 * emits true. Only ItemClicked, FavoriteAdded and OnboardingAction are mapped. Other events are
 * logged as a warning and not sent. Unlike the Firebase tracker, it reports itself enabled, so
 * EventTrackerChain.isEnabled is true whenever this tracker is in the chain.
 */
package com.ixtevik.android.tripplanner.analytics

import com.google.android.gms.analytics.Tracker
import elrilin.tripgo.onboarding2.AnalyticsEvent
import elrilin.tripgo.onboarding2.EventTracker
import elrilin.tripgo.settings2.SettingsToggles

class GoogleAnalyticsEventTracker(
    private val tracker: Tracker,
    private val myPersonalDataRepository: SettingsToggles
) : EventTracker {

    override fun isEnabled() = true

    override fun track(event: AnalyticsEvent) {
        myPersonalDataRepository.isLedEnabled().subscribe {
            if (it) {
                val params = mapToHitParams(event)
                if (params != null) {
                    tracker.send(params)
                } else {
                    // Unmapped events such as MykiCardsOpened reach this warning only while the
                    // setting is on; otherwise nothing is logged.
                    timber.log.Timber.w("Did not handle: $event")
                }
            }
        }
    }

    /**
     * Builds a category/action/label hit map. For ItemClicked, the position also becomes the
     * numeric event value, e.g. position 2 gives value 2.
     */
    private fun mapToHitParams(event: AnalyticsEvent): Map<String, String>? {
        return when (event) {
            is AnalyticsEvent.ItemClicked -> com.google.android.gms.analytics.HitBuilders.EventBuilder()
                    .setCategory("Geocoding")
                    .setAction("Click")
                    .setLabel(event.itemSource.value)
                    .setValue(event.position)
                    .build()
            is AnalyticsEvent.FavoriteAdded -> com.google.android.gms.analytics.HitBuilders.EventBuilder()
                    .setCategory("Shortcut")
                    .setAction("Add")
                    .setLabel(event.favoriteType.getLabel())
                    .build()
            is AnalyticsEvent.OnboardingAction -> com.google.android.gms.analytics.HitBuilders.EventBuilder()
                    .setCategory("onboarding")
                    .setAction(event.onboardingEvent.getValue())
                    .setLabel(event.entryPoint.getValue())
                    .build()
            else -> null
        }
    }
}
