package com.ixtevik.android.tripplanner.events

/**
 * Posted on the bus when a service page is closed.
 */
class CloseEvent
