/*
 * Pairs a location with a flag that marks it as the current location; the flag defaults to false.
 */
package com.ixtevik.android.tripplanner.trip.planning

import com.elrilin.android.common.model.Location

internal data class LocationMarkerClickEvent(val isCurrent: Boolean = false, val location: Location)
