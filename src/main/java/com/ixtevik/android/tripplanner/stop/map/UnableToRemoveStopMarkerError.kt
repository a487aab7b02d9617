package com.ixtevik.android.tripplanner.stop.map

/**
 * Error thrown when something goes wrong with removing stop markers from map.
 */
class UnableToRemoveStopMarkerError : RuntimeException()
