package com.ixtevik.android.tripplanner.events

/**
 * Posted on the bus when a trip's data providers should be shown.
 */
class DataProvidersEvent
