package elrilin.tripgo.onboarding2

import android.app.Activity

/**
 * A [ScreenTracker] that does nothing.
 */
class NoOpScreenTracker: ScreenTracker{
    /**
     * Ignores every call, so no screen is ever reported through this tracker.
     */
    override fun trackScreen(activity: Activity, screenName: String) {
    }
}
