/*
 * Answers whether a stop code is one of four Optus stop codes listed as having a station. The list
 * is built lazily on the first check.
 */
package com.ixtevik.android.tripplanner.optustimetables

open class StationStopsChecker {
    private val stopsWithStationLazy = lazy {
        listOf(OptusStop.Parramatta.stopCode,
            OptusStop.EppingStation.stopCode,
            OptusStop.Stleonards.stopCode,
            OptusStop.Wynyard1.stopCode)
    }

    private val stopsWithStation: List<String> by stopsWithStationLazy

    open fun containsStop(stopCode: String): Boolean {
        // Matching is an exact, case-sensitive string comparison against the listed codes.
        return stopsWithStation.contains(stopCode)
    }
}
