/*
 * Returns the given NoOpScreenTracker unchanged, typed as the ScreenTracker interface.
 */
package com.ixtevik.android.tripplanner.analytics

import elrilin.tripgo.onboarding2.NoOpScreenTracker
import elrilin.tripgo.onboarding2.ScreenTracker

class ScreenNameModule {

    fun asSetScreenName(noOpSetScreenName: NoOpScreenTracker): ScreenTracker {
        return noOpSetScreenName
    }
}
