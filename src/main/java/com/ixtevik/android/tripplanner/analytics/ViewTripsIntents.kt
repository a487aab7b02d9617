/*
 * Converts TripRequest values to and from Intents that open TripResultActivity, so a request can
 * be handed to that screen and rebuilt there. toIntent always writes the query, a tripSource
 * string, a "shouldPerformRouting" flag and the subclass's simple name under "viewTripsType".
 * fromIntent reads that name back to choose which subclass to construct, so both functions must
 * agree on these keys and on the set of subclasses. The JvmName annotation gives Java callers the
 * class name ViewTripsIntents for these top-level functions.
 */
@file:JvmName("ViewTripsIntents")

package com.ixtevik.android.tripplanner.analytics

import android.content.Context
import android.content.Intent
import com.ixtevik.android.tripplanner.tripresult.TripResultActivity
import elrilin.tripgo.analytics.TripRequest

/**
 * Rebuilds a request from an intent made by toIntent. Every branch needs a parcelable under
 * QUERY_KEY: if it is absent, the !! throws NullPointerException. A missing or unknown
 * "viewTripsType" throws IllegalStateException. For example, an intent built from a
 * FavoriteTripRequest carries "FavoriteTripRequest" under that key and takes the
 * FavoriteTripRequest branch.
 */
fun fromIntent(intent: Intent): TripRequest {
    // The request type is stored as the simple class name of the TripRequest subclass.
    val viewTripsType = intent.getStringExtra("viewTripsType")
    // Matching is by plain string, so it only works while each of these subclasses keeps a
    // distinct simple name. A null type matches no branch and reaches the else branch.
    return when (viewTripsType) {
        // Only this type reads LOCATION_INFO_KEY. When the extra is absent, additionalLocationInfo
        // becomes -1.
        TripRequest.ManualA2bTripRequest::class.java.simpleName -> TripRequest.ManualA2bTripRequest(
                query = intent.getParcelableExtra(TripResultActivity.QUERY_KEY)!!,
                additionalLocationInfo = intent.getIntExtra(TripResultActivity.LOCATION_INFO_KEY, -1))
        // Like the branches below, this rebuilds the request from the query alone.
        TripRequest.AgendaTripRequest::class.java.simpleName -> TripRequest.AgendaTripRequest(
                query = intent.getParcelableExtra(TripResultActivity.QUERY_KEY)!!)
        TripRequest.FavoriteTripRequest::class.java.simpleName -> TripRequest.FavoriteTripRequest(
                query = intent.getParcelableExtra(TripResultActivity.QUERY_KEY)!!)
        // The types from here through ViewLocationTripRequest are rebuilt from the query only.
        // Their tripSource and routing extras are not read back.
        TripRequest.ExternalTripRequest::class.java.simpleName -> TripRequest.ExternalTripRequest(query = intent.getParcelableExtra(TripResultActivity.QUERY_KEY)!!)
        TripRequest.TimetableTripRequest::class.java.simpleName -> TripRequest.TimetableTripRequest(query = intent.getParcelableExtra(TripResultActivity.QUERY_KEY)!!)
        TripRequest.WidgetTripRequest::class.java.simpleName -> TripRequest.WidgetTripRequest(query = intent.getParcelableExtra(TripResultActivity.QUERY_KEY)!!)
        TripRequest.TripBrokenRequest::class.java.simpleName -> TripRequest.TripBrokenRequest(query = intent.getParcelableExtra(TripResultActivity.QUERY_KEY)!!)
        TripRequest.ViewLocationTripRequest::class.java.simpleName -> TripRequest.ViewLocationTripRequest(query = intent.getParcelableExtra(TripResultActivity.QUERY_KEY)!!)
        // For this type toIntent stores the request's tripSource, not tripSource(), under "tripSource",
        // and the request source here comes from TripSourceParser.parseTripSource.
        TripRequest.AlternativeTripsRequest::class.java.simpleName -> TripRequest.AlternativeTripsRequest(query = intent.getParcelableExtra(TripResultActivity.QUERY_KEY)!!, tripSource = TripSourceParser.parseTripSource(intent))
        // Like the branch above, this rebuilds tripSource through
        // TripSourceParser.parseTripSource. For this type, toIntent writes tripSource() rather
        // than a tripSource property.
        TripRequest.SingleTripResultRequest::class.java.simpleName -> TripRequest.SingleTripResultRequest(query = intent.getParcelableExtra(TripResultActivity.QUERY_KEY)!!, tripSource = TripSourceParser.parseTripSource(intent))
        else -> throw IllegalStateException("Unknown viewTripType: " + viewTripsType)
    }
}

/**
 * The when has no else branch, so it compiles as an expression only because the listed subclasses
 * cover every TripRequest. A new subclass therefore has to be added here and also matched in
 * fromIntent.
 */
fun TripRequest.toIntent(context: Context): Intent {
    // Every branch writes QUERY_KEY, "tripSource", "viewTripsType" and "shouldPerformRouting"
    // (taken from isRetryable); the order of the putExtra calls does not matter.
    // ManualA2bTripRequest also stores additionalLocationInfo, and WidgetTripRequest adds
    // "fromWidget" set to true. SingleTripResultRequest calls setFlags with
    // FLAG_ACTIVITY_CLEAR_TOP. If TripResultActivity is already in the task, the activities above
    // it are closed instead of a new copy being stacked on top. setFlags replaces any earlier
    // flags, but none are set before it here.
    return when (this) {
        is TripRequest.ManualA2bTripRequest ->  Intent(context, TripResultActivity::class.java)
                .putExtra(TripResultActivity.QUERY_KEY, query)
                .putExtra(TripResultActivity.LOCATION_INFO_KEY, additionalLocationInfo)
                .putExtra("tripSource", tripSource().toString())
                .putExtra("viewTripsType", this::class.java.simpleName)
                .putExtra("shouldPerformRouting", isRetryable)
        is TripRequest.FavoriteTripRequest -> Intent(context, TripResultActivity::class.java)
                .putExtra(TripResultActivity.QUERY_KEY, query)
                .putExtra("tripSource", tripSource().toString())
                .putExtra("viewTripsType", this::class.java.simpleName)
                .putExtra("shouldPerformRouting", isRetryable)
        is TripRequest.AgendaTripRequest ->  Intent(context, TripResultActivity::class.java)
                .putExtra(TripResultActivity.QUERY_KEY, query)
                .putExtra("tripSource", tripSource().toString())
                .putExtra("viewTripsType", this::class.java.simpleName)
                .putExtra("shouldPerformRouting", isRetryable)
        is TripRequest.ExternalTripRequest ->  Intent(context, TripResultActivity::class.java)
                .putExtra(TripResultActivity.QUERY_KEY, query)
                .putExtra("tripSource", tripSource().toString())
                .putExtra("viewTripsType", this::class.java.simpleName)
                .putExtra("shouldPerformRouting", isRetryable)
        is TripRequest.TimetableTripRequest -> Intent(context, TripResultActivity::class.java)
                .putExtra(TripResultActivity.QUERY_KEY, query)
                .putExtra("tripSource", tripSource().toString())
                .putExtra("viewTripsType", this::class.java.simpleName)
                .putExtra("shouldPerformRouting", isRetryable)
        is TripRequest.WidgetTripRequest -> Intent(context, TripResultActivity::class.java)
                .putExtra("fromWidget", true)
                .putExtra(TripResultActivity.QUERY_KEY, query)
                .putExtra("tripSource", tripSource().toString())
                .putExtra("viewTripsType", this::class.java.simpleName)
                .putExtra("shouldPerformRouting", isRetryable)
        is TripRequest.TripBrokenRequest -> Intent(context, TripResultActivity::class.java)
                .putExtra(TripResultActivity.QUERY_KEY, query)
                .putExtra("tripSource", tripSource().toString())
                .putExtra("viewTripsType", this::class.java.simpleName)
                .putExtra("shouldPerformRouting", isRetryable)
        is TripRequest.ViewLocationTripRequest -> Intent(context, TripResultActivity::class.java)
                .putExtra(TripResultActivity.QUERY_KEY, query)
                .putExtra("tripSource", tripSource().toString())
                .putExtra("viewTripsType", this::class.java.simpleName)
                .putExtra("shouldPerformRouting", isRetryable)
        is TripRequest.AlternativeTripsRequest -> Intent(context, TripResultActivity::class.java)
                .putExtra("tripSource", tripSource.toString())
                .putExtra(TripResultActivity.QUERY_KEY, query)
                .putExtra("viewTripsType", this::class.java.simpleName)
                .putExtra("shouldPerformRouting", isRetryable)
        is TripRequest.SingleTripResultRequest -> Intent(context, TripResultActivity::class.java)
                .putExtra(TripResultActivity.QUERY_KEY, query)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("tripSource", tripSource().toString())
                .putExtra("viewTripsType", this::class.java.simpleName)
                .putExtra("shouldPerformRouting", isRetryable)
    }
}
