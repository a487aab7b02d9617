package com.ixtevik.android.tripplanner.events

/**
 * Posted on the bus when the map is tapped at a point.
 */
class LocationTapEvent(val latitude: Double, val longitude: Double)
