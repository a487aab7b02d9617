package com.ixtevik.android.tripplanner.tripresult

/** Bus events of the trip results screen. */
object TripResultEvents {
    /** Asks the results screen to report a problem with its routing. */
    class RouteEvent
}
