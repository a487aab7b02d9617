package com.ixtevik.android.tripplanner.analytics

import android.content.Context
import android.content.Intent
import com.ixtevik.android.tripplanner.tripresult.TripResultActivity
import elrilin.tripgo.analytics.TripRequest

/**
 * Inverse of toIntent: rebuilds the TripRequest from the extras written there. The type key is the
 * subclass simple name, so renaming a subclass changes the string both functions compare.
 */
fun fromIntent(intent: Intent): TripRequest {
    // The request type is stored as the simple class name of the TripRequest subclass.
    val viewTripsType = intent.getStringExtra("viewTripsType")
    // A missing "viewTripsType" extra gives null, which matches no branch and reaches the else, so
    // an intent not built by toIntent throws here.
    return when (viewTripsType) {
        // The query extra comes back null if absent, and index falls back to -1 when no trip index
        // was stored.
        TripRequest.ManualA2bTripRequest::class.java.simpleName -> TripRequest.ManualA2bTripRequest(
                tripQuery = intent.getParcelableExtra(TripResultActivity.queryKey),
                index = intent.getIntExtra(TripResultActivity.tripIndexKey, -1))
        TripRequest.AgendaTripRequest::class.java.simpleName -> TripRequest.AgendaTripRequest(
                tripQuery = intent.getParcelableExtra(TripResultActivity.queryKey))
        TripRequest.FavoriteTripRequest::class.java.simpleName -> TripRequest.FavoriteTripRequest(
                tripQuery = intent.getParcelableExtra(TripResultActivity.queryKey))
        TripRequest.ExternalTripRequest::class.java.simpleName -> TripRequest.ExternalTripRequest(tripQuery = intent.getParcelableExtra(TripResultActivity.queryKey))
        TripRequest.TimetableTripRequest::class.java.simpleName -> TripRequest.TimetableTripRequest(tripQuery = intent.getParcelableExtra(TripResultActivity.queryKey))
        TripRequest.WidgetTripRequest::class.java.simpleName -> TripRequest.WidgetTripRequest(tripQuery = intent.getParcelableExtra(TripResultActivity.queryKey))
        TripRequest.TripBrokenRequest::class.java.simpleName -> TripRequest.TripBrokenRequest(tripQuery = intent.getParcelableExtra(TripResultActivity.queryKey))
        TripRequest.ViewLocationTripRequest::class.java.simpleName -> TripRequest.ViewLocationTripRequest(tripQuery = intent.getParcelableExtra(TripResultActivity.queryKey))
        // For this type toIntent stores requestTripSource, not tripSource, under "tripSource", and
        // the request source here comes from intent.parseTripSource().
        TripRequest.AlternativeTripsRequest::class.java.simpleName -> TripRequest.AlternativeTripsRequest(tripQuery = intent.getParcelableExtra(TripResultActivity.queryKey), requestTripSource = intent.parseTripSource())
        TripRequest.SingleTripResultRequest::class.java.simpleName -> TripRequest.SingleTripResultRequest(tripQuery = intent.getParcelableExtra(TripResultActivity.queryKey), requestTripSource = intent.parseTripSource())
        else -> throw IllegalStateException("Unknown viewTripType: " + viewTripsType)
    }
}

/**
 * This when has no else, so a new TripRequest subclass will not compile until it gets a branch
 * here. fromIntent has an else, so a missing branch there only throws at run time.
 */
fun TripRequest.toIntent(context: Context): Intent {
    // Every branch writes "viewTripsType" so fromIntent can choose the subclass. WidgetTripRequest
    // also marks "fromWidget". SingleTripResultRequest uses FLAG_ACTIVITY_CLEAR_TOP, which closes
    // activities above an existing TripResultActivity in the task. setFlags replaces any flags
    // already set rather than adding to them.
    return when (this) {
        is TripRequest.ManualA2bTripRequest ->  Intent(context, TripResultActivity::class.java)
                .putExtra(TripResultActivity.queryKey, tripQuery)
                .putExtra(TripResultActivity.tripIndexKey, index)
                .putExtra("tripSource", tripSource.toString())
                .putExtra("viewTripsType", this::class.java.simpleName)
                .putExtra("shouldPerformRouting", shouldPerformRouting)
        is TripRequest.FavoriteTripRequest -> Intent(context, TripResultActivity::class.java)
                .putExtra(TripResultActivity.queryKey, tripQuery)
                .putExtra("tripSource", tripSource.toString())
                .putExtra("viewTripsType", this::class.java.simpleName)
                .putExtra("shouldPerformRouting", shouldPerformRouting)
        is TripRequest.AgendaTripRequest ->  Intent(context, TripResultActivity::class.java)
                .putExtra(TripResultActivity.queryKey, tripQuery)
                .putExtra("tripSource", tripSource.toString())
                .putExtra("viewTripsType", this::class.java.simpleName)
                .putExtra("shouldPerformRouting", shouldPerformRouting)
        is TripRequest.ExternalTripRequest ->  Intent(context, TripResultActivity::class.java)
                .putExtra(TripResultActivity.queryKey, tripQuery)
                .putExtra("tripSource", tripSource.toString())
                .putExtra("viewTripsType", this::class.java.simpleName)
                .putExtra("shouldPerformRouting", shouldPerformRouting)
        is TripRequest.TimetableTripRequest -> Intent(context, TripResultActivity::class.java)
                .putExtra(TripResultActivity.queryKey, tripQuery)
                .putExtra("tripSource", tripSource.toString())
                .putExtra("viewTripsType", this::class.java.simpleName)
                .putExtra("shouldPerformRouting", shouldPerformRouting)
        is TripRequest.WidgetTripRequest -> Intent(context, TripResultActivity::class.java)
                .putExtra("fromWidget", true)
                .putExtra(TripResultActivity.queryKey, tripQuery)
                .putExtra("tripSource", tripSource.toString())
                .putExtra("viewTripsType", this::class.java.simpleName)
                .putExtra("shouldPerformRouting", shouldPerformRouting)
        is TripRequest.TripBrokenRequest -> Intent(context, TripResultActivity::class.java)
                .putExtra(TripResultActivity.queryKey, tripQuery)
                .putExtra("tripSource", tripSource.toString())
                .putExtra("viewTripsType", this::class.java.simpleName)
                .putExtra("shouldPerformRouting", shouldPerformRouting)
        is TripRequest.ViewLocationTripRequest -> Intent(context, TripResultActivity::class.java)
                .putExtra(TripResultActivity.queryKey, tripQuery)
                .putExtra("tripSource", tripSource.toString())
                .putExtra("viewTripsType", this::class.java.simpleName)
                .putExtra("shouldPerformRouting", shouldPerformRouting)
        is TripRequest.AlternativeTripsRequest -> Intent(context, TripResultActivity::class.java)
                .putExtra("tripSource", requestTripSource.toString())
                .putExtra(TripResultActivity.queryKey, tripQuery)
                .putExtra("viewTripsType", this::class.java.simpleName)
                .putExtra("shouldPerformRouting", shouldPerformRouting)
        is TripRequest.SingleTripResultRequest -> Intent(context, TripResultActivity::class.java)
                .putExtra(TripResultActivity.queryKey, tripQuery)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("tripSource", tripSource.toString())
                .putExtra("viewTripsType", this::class.java.simpleName)
                .putExtra("shouldPerformRouting", shouldPerformRouting)
    }
}
