package com.ixtevik.android.tripplanner.events

/**
 * Posted on the bus when the trip details panel should open or close.
 */
class TogglePanelEvent
