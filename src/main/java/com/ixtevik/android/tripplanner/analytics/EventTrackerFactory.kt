/*
 * Builds a new two-element list, Firebase tracker first and Google Analytics tracker second. Each
 * get() resolves its dagger Lazy, so neither tracker is obtained until the list is requested.
 */
package com.ixtevik.android.tripplanner.analytics

import dagger.Lazy
import elrilin.tripgo.onboarding2.EventTracker

class EventTrackerFactory(
    private val firebaseAnalyticsEventTrackerLazy: Lazy<FirebaseEventTracker>,
    private val googleAnalyticsEventTrackerLazy: Lazy<GoogleAnalyticsEventTracker>
) {

    fun getEventTrackers(): List<EventTracker> {
        return listOf(
                firebaseAnalyticsEventTrackerLazy.get(),
                googleAnalyticsEventTrackerLazy.get()
        )
    }
}
