package com.ixtevik.android.tripplanner.search

import com.elrilin.android.common.model.Location

/**
 * A location chosen for the selected end of the trip; deleted marks one from the history.
 */
data class SearchSelectionEvent(val location: Location, val deleted: Boolean)
