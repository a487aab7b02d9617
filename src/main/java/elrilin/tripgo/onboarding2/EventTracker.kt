/*
 * Interface for recording analytics events and reporting whether tracking is on.
 */
package elrilin.tripgo.onboarding2

interface EventTracker {
    fun track(event: AnalyticsEvent)
    fun isEnabled(): Boolean
}
