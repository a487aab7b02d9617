/*
 * Builds a display label for a search location result. A current-location result gets the
 * localized string. Any other result gets its location's display name. A null result, location or
 * name gives an empty string.
 */
package com.ixtevik.android.tripplanner.trip.planning

import android.content.res.Resources
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.location.SearchLocationResult

/**
 * Converts a search location result into a display label.
 */
open class LocationLabelFormatter
constructor(
        private val resources: Resources) {

  open fun describe(result: SearchLocationResult?): String {
    if (result == null) {
      return ""
    }

    // This check comes before the location is read, so a current-location result uses the
    // localized label even if it also carries a location.
    if (result.isCurrentLocation) {
      return resources.getString(R.string.current_location)
    }

    val location = result.location ?: return ""
    location.displayName?.run {
      return this
    }
    return ""
  }
}
