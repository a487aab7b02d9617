/*
 * Turns each TripOrigin variant into an Intent that opens SingleTripResultActivity, and turns such
 * an Intent back into a TripOrigin. Every builder stores the variant's simple class name under
 * "viewTripType", and fromIntent matches on that string to choose which constructor to call. The
 * writers and the reader must agree on each extra key, so renaming a key or a variant class
 * changes what both sides expect.
 */
package com.ixtevik.android.tripplanner.analytics

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.ixtevik.android.tripplanner.tripresult.SingleTripResultActivity
import com.elrilin.android.common.model.Query
import elrilin.tripgo.analytics.TripOrigin
import elrilin.tripgo.analytics.TripSource

/**
 * Sets shouldCheckOutdated to false and sets no flags, the same extras as the agenda builder
 * below.
 */
fun TripOrigin.BookingOrigin.toIntent(context: Context): Intent =
    Intent(context, SingleTripResultActivity::class.java)
        .putExtra("viewTripType", this::class.java.simpleName)
        .putExtra("initial_trip_group", tripGroupId)
        .putExtra("shouldCheckOutdated", false)
        .putExtra("tripSource", tripSource.toString())

fun TripOrigin.AgendaOrigin.toIntent(context: Context): Intent =
    Intent(context, SingleTripResultActivity::class.java)
        .putExtra("viewTripType", this::class.java.simpleName)
        .putExtra("initial_trip_group", tripGroupId)
        .putExtra("shouldCheckOutdated", false)
        .putExtra("tripSource", tripSource.toString())

/**
 * This builder sets ACTION_VIEW and leaves out the shouldCheckOutdated extra that the booking,
 * agenda and group builders write.
 */
fun TripOrigin.ExternalOrigin.toIntent(context: Context): Intent =
    Intent(context, SingleTripResultActivity::class.java)
        .putExtra("viewTripType", this::class.java.simpleName)
        .setAction(Intent.ACTION_VIEW)
        .putExtra("initial_trip_group", tripGroupId)
        .putExtra("tripSource", tripSource.toString())

/**
 * FLAG_ACTIVITY_NEW_TASK lets the activity start from a non-activity context, and REORDER_TO_FRONT
 * brings an existing instance forward instead of stacking a new one.
 */
fun TripOrigin.UnknownGroupOrigin.toIntent(context: Context): Intent =
    Intent(context, SingleTripResultActivity::class.java)
        .putExtra("viewTripType", this::class.java.simpleName)
        .putExtra("initial_trip_group", tripGroupId)
        .putExtra("shouldCheckOutdated", false)
        .putExtra("tripSource", tripSource.toString())
        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)

/**
 * Writes no trip group. CLEAR_TOP with NEW_TASK removes any activities above an existing instance
 * of the target.
 */
fun TripOrigin.UnknownOrigin.toIntent(context: Context): Intent =
    Intent(context, SingleTripResultActivity::class.java)
        .putExtra("viewTripType", this::class.java.simpleName)
        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        .putExtra("tripSource", tripSource.toString())

fun TripOrigin.UnknownTripGroupOrigin.toIntent(context: Context): Intent =
    Intent(context, SingleTripResultActivity::class.java)
        .putExtra("viewTripType", this::class.java.simpleName)
        .putExtra("initial_trip_group", tripGroupId)
        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        .putExtra("tripSource", tripSource.toString())

/**
 * The cast selects the Parcelable overload of putExtra, and it throws ClassCastException if query
 * is not Parcelable.
 */
fun TripOrigin.FromRoutesScreen.toIntent(context: Context): Intent =
    Intent(context, SingleTripResultActivity::class.java)
        .putExtra("viewTripType", this::class.java.simpleName)
        .putExtra("query", query as Parcelable)
        .putExtra("initial_trip_group", tripGroupId)
        .putExtra("initial_display_trip", displayTripID)
        .putExtra("extra_sort_order", sortOrder)
        .putExtra("tripSource", tripSource.toString())

/**
 * This builder writes no tripSource extra, so only the favorite id travels with the tag.
 */
fun TripOrigin.ForFavoriteTrip.toIntent(context: Context): Intent =
    Intent(context, SingleTripResultActivity::class.java)
        .putExtra("viewTripType", this::class.java.simpleName)
        .putExtra("favorite_trip", this.favoriteTripId)

/**
 * Any tag that matches no branch, including a missing tag (null), reaches else and throws
 * IllegalArgumentException. In each branch, !! throws NullPointerException if a required extra is
 * absent.
 */
fun Intent.fromIntent(): TripOrigin {
    val intent = this
    val viewType = intent.getStringExtra("viewTripType")

    return when (viewType) {
        // Reads only the group id, so extras such as tripSource and shouldCheckOutdated are not
        // passed back into the object.
        TripOrigin.AgendaOrigin::class.java.simpleName -> TripOrigin.AgendaOrigin(
            tripGroupUUID = intent.getStringExtra("initial_trip_group")!!
        )

        TripOrigin.BookingOrigin::class.java.simpleName -> TripOrigin.BookingOrigin(
            tripGroupUUID = intent.getStringExtra("initial_trip_group")!!
        )

        TripOrigin.ExternalOrigin::class.java.simpleName -> TripOrigin.ExternalOrigin(
            tripGroupUUID = intent.getStringExtra("initial_trip_group")!!
        )

        TripOrigin.UnknownGroupOrigin::class.java.simpleName -> TripOrigin.UnknownGroupOrigin(
            tripGroupUUID = intent.getStringExtra("initial_trip_group")!!
        )

        TripOrigin.UnknownTripGroupOrigin::class.java.simpleName -> TripOrigin.UnknownTripGroupOrigin(
            tripGroupUUID = intent.getStringExtra("initial_trip_group")!!
        )

        // This is the one branch that restores tripSource, and TripSource.valueOf throws if the
        // stored name matches no constant. An intent without extra_sort_order yields sortOrder 1,
        // and one without initial_display_trip yields displayTripID 0.
        TripOrigin.FromRoutesScreen::class.java.simpleName -> TripOrigin.FromRoutesScreen(
            query = intent.getParcelableExtra<Query>("query")!!,
            tripGroupUUID = intent.getStringExtra("initial_trip_group")!!,
            displayTripID = intent.getLongExtra("initial_display_trip", 0L),
            sortOrder = intent.getIntExtra("extra_sort_order", 1),
            tripSource = TripSource.valueOf(intent.getStringExtra("tripSource")!!),
        )

        // Built with no arguments, so any extras on the intent are ignored.
        TripOrigin.UnknownOrigin::class.java.simpleName -> TripOrigin.UnknownOrigin()

        TripOrigin.ForFavoriteTrip::class.java.simpleName -> TripOrigin.ForFavoriteTrip(
            favoriteTripId = intent.getStringExtra("favorite_trip")!!
        )

        else -> throw IllegalArgumentException("Unknown viewTripType: $viewType")
    }
}
