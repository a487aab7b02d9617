/*
 * Forwards each event to every tracker from the factory in list order, then writes a debug log
 * line. It counts as enabled if any tracker is.
 */
package com.ixtevik.android.tripplanner.analytics

import elrilin.tripgo.onboarding2.AnalyticsEvent
import elrilin.tripgo.onboarding2.EventTracker

class EventTrackerChain(private val factory: EventTrackerFactory) : EventTracker {

    /**
     * Read once at construction.
     */
    private val trackers = factory.getEventTrackers()

    override fun track(event: AnalyticsEvent) {
        trackers.forEach { it.track(event) }
        timber.log.Timber.d("Log: $event")
    }

    override fun isEnabled() = trackers.any(EventTracker::isEnabled)
}
