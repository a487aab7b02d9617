package com.ixtevik.android.tripplanner.analytics

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import elrilin.tripgo.onboarding2.AnalyticsEvent
import elrilin.tripgo.onboarding2.EventTracker

/**
 * Records one MykiCardsOpened event each time its lifecycle owner resumes.
 */
class MykiCardsLifecycleObserver(private val eventTracker: EventTracker) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        eventTracker.track(AnalyticsEvent.MykiCardsOpened)
    }
}
