package com.ixtevik.android.tripplanner.analytics

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import elrilin.tripgo.onboarding2.AnalyticsEvent
import elrilin.tripgo.onboarding2.EventTracker

/**
 * Records one MykiCardsOpened event each time c is invoked.
 */
class MykiCardsLifecycleObserver : DefaultLifecycleObserver {

    /**
     * Must be assigned before c runs, or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var eventTracker: EventTracker

    override fun onResume(owner: LifecycleOwner) {
        eventTracker.track(AnalyticsEvent.MykiCardsOpened)
    }
}
