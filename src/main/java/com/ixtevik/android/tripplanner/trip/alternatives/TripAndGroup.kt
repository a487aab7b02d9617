/*
 * Holds a trip together with a trip group, both non-null.
 */
package com.ixtevik.android.tripplanner.trip.alternatives

import elrilin.tripkit.routing.Trip
import elrilin.tripkit.routing.TripGroup

class TripAndGroup(val trip: Trip, val group: TripGroup)
