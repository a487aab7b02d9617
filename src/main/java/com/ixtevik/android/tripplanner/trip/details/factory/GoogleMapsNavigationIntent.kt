/*
 * Builds an intent that starts turn-by-turn navigation in the Google Maps app toward a segment's
 * destination coordinates, with the travel mode taken from the segment's turn-by-turn type.
 */
package com.ixtevik.android.tripplanner.trip.details.factory

import android.content.Intent
import android.net.Uri
import elrilin.tripkit.routing.Segment
import elrilin.tripkit.routing.TurnByTurn

open class GoogleMapsNavigationIntent {

    fun createNavigationIntent(tripSegment: Segment): Intent {
        val uri = buildNavigationUri(tripSegment)
        val googleMapsNavigationIntent = Intent(Intent.ACTION_VIEW, uri)
        return googleMapsNavigationIntent.setPackage("com.google.android.apps.maps")
    }

    /**
     * Cycling gives "b" and walking gives "w"; any other value, null included, falls back to "d".
     */
    private fun travelModeCode(turn: TurnByTurn?) = when (turn) {
        TurnByTurn.CYCLING -> "b"
        TurnByTurn.WALKING -> "w"
        else -> "d"
    }

    private fun buildNavigationUri(segment: Segment): Uri {
        return Uri.parse("google.navigation:q=" + segment.to.lat +
            "," + segment.to.lon +
            "&mode=" + travelModeCode(segment.turnByTurn))
    }
}
