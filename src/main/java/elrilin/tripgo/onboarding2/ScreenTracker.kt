/*
 * Contract for recording that an activity displayed a named screen.
 */
package elrilin.tripgo.onboarding2

import android.app.Activity

/**
 * Tracks screen appearance.
 */
interface ScreenTracker{
    fun trackScreen(activity: Activity, screenName: String)
}
