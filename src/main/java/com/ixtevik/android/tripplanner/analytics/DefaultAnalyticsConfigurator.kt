/*
 * On configure, resolves the lazily provided Google Analytics Tracker and turns on its exception
 * reporting and automatic activity tracking.
 */
package com.ixtevik.android.tripplanner.analytics

import com.google.android.gms.analytics.Tracker
import dagger.Lazy

open class DefaultAnalyticsConfigurator(private val trackerLazy: Lazy<Tracker>) : AnalyticsConfigurator {

    override fun configure() {
        val tracker = trackerLazy.get()
        tracker.enableExceptionReporting(true)
        tracker.enableAutoActivityTracking(true)
    }
}
