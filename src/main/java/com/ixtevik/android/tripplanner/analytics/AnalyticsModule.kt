/*
 * Supplies the FirebaseAnalytics instance obtained for a Context, and exposes EventTrackerChain as
 * the EventTracker, so tracked events fan out through that chain.
 */
package com.ixtevik.android.tripplanner.analytics

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import elrilin.tripgo.onboarding2.EventTracker

class AnalyticsModule {

    fun provideFirebaseAnalytics(context: Context): FirebaseAnalytics {
        return FirebaseAnalytics.getInstance(context)
    }

    fun provideEventTracker(eventTrackerChain: EventTrackerChain): EventTracker {
        return eventTrackerChain
    }
}
