/*
 * Contract with one no-argument configure step for analytics setup.
 */
package com.ixtevik.android.tripplanner.analytics

interface AnalyticsConfigurator {

    fun configure()
}
