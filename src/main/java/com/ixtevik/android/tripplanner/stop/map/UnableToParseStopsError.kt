package com.ixtevik.android.tripplanner.stop.map

/**
 * Error thrown when something goes wrong with parsing stops from something.
 */
class UnableToParseStopsError : RuntimeException()
