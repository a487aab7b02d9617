/*
 * Pairs a Location with an enabled flag; both are read-only.
 */
package com.ixtevik.android.tripplanner.search

import com.elrilin.android.common.model.Location

class LocationSelection(val location: Location, val enabled : Boolean)
