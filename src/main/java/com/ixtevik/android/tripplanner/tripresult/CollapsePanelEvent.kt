package com.ixtevik.android.tripplanner.tripresult

/**
 * Posted on the bus when the trip details panel should collapse.
 */
class CollapsePanelEvent
