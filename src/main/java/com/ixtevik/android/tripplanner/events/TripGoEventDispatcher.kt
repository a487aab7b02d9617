/*
 * Runs the callback of a TripDetailsAction by invoking goToTripDetails; every other TripAction is
 * ignored.
 */
package com.ixtevik.android.tripplanner.events

import elrilin.tripgo.tripresults.TripAction
import elrilin.tripgo.tripresults.TripDetailsAction

open class TripGoEventDispatcher {
  fun dispatch(tripGoEvent: TripAction) {
    if (tripGoEvent is TripDetailsAction) {
      tripGoEvent.goToTripDetails.invoke()
    }
  }
}
