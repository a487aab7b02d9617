/*
 * Returns the given DefaultAnalyticsConfigurator unchanged, typed as AnalyticsConfigurator.
 */
package com.ixtevik.android.tripplanner.analytics

class AnalyticsImplCaster {

    fun asConfigurator(impl: DefaultAnalyticsConfigurator): AnalyticsConfigurator {
        return impl
    }
}
