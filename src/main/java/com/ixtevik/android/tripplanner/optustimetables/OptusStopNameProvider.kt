/*
 * Supplies display names for scheduled stops. The Optus stops are given fixed names looked up by
 * their OptusStop stop code, and every other stop is passed on to the wrapped StopNameProvider.
 */
package com.ixtevik.android.tripplanner.optustimetables

import com.ixtevik.android.tripplanner.favorites.StopNameProvider
import com.elrilin.android.common.model.ScheduledStop

class OptusStopNameProvider(private val getStopNameDelegate: StopNameProvider): StopNameProvider {
    override fun getStopName(stop: ScheduledStop): String {
        // Matching is on stop.code alone; a code missing from the map, such as any non-Optus stop,
        // falls through to the delegate.
        return stopNames[stop.code] ?: getStopNameDelegate.getStopName(stop)
    }

    /**
     * This is set during construction, before getStopName can be called, so the lookup never sees
     * it empty.
     */
    private val stopNames = mapOf(
        OptusStop.Wynyard1.stopCode to "Wynyard Station to Optus",
        OptusStop.EppingStation.stopCode to "Epping Station to Optus",
        OptusStop.MacBusInterchange.stopCode to "Macquarie Centre to Optus",
        OptusStop.OptusTerminusA.stopCode to "Optus A (Optus Dr.)",
        OptusStop.OptusTerminusB.stopCode to "Optus B (Giffnock Ln.)",
        OptusStop.Stleonards.stopCode to "St. Leonards to Optus",
        OptusStop.Parramatta.stopCode to "Parramatta to Optus"
    )
}
