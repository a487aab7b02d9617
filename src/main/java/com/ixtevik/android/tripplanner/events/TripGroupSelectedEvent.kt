package com.ixtevik.android.tripplanner.events

import elrilin.tripkit.routing.TripGroup

/**
 * Posted on the bus when a trip group's alternatives are asked for.
 */
class TripGroupSelectedEvent(@JvmField val tripGroup: TripGroup?)
