/*
 * Chains loading, reporting and deleting a planned trip's stored user info into one Completable.
 */
package elrilin.tripgo.analytics

import elrilin.tripkit.analytics.AnalyticsReporter
import rx.Completable

class AnalyticsTracker(
        private val analyticsService: AnalyticsService,
        private val analyticsReporter: AnalyticsReporter) {

    /**
     * Uploads the user info kept for the planned URL, then forgets it. Nothing kept, nothing sent;
     * a failed upload keeps it for the next try.
     */
    fun execute(plannedURL: String): Completable {
        // andThen subscribes to the delete only after the report completes, so an error at any
        // earlier step skips the delete.
        return analyticsService.loadTripGroupInfo(plannedURL)
                .flatMap { analyticsReporter.reportPlannedTrip(plannedURL, it.toMutableMap()).toObservable<Unit>() }
                .toCompletable()
                .andThen(analyticsService.deleteTripGroup(plannedURL))
    }
}
