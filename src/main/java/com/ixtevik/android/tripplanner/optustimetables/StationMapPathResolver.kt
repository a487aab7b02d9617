/*
 * Maps the stop code carried in an intent extra to the path of a bundled station map PDF.
 */
package com.ixtevik.android.tripplanner.optustimetables

import android.content.Intent

class StationMapPathResolver {
    fun getStationMapPath(intent: Intent): String {
        val stopCode = intent.getStringExtra("stopCode")
        // Only four codes map to files. A missing extra or any other code throws Error. For
        // example, Wynyard1's code gives "station_maps/Wynyard_station.pdf".
        val fileName = when (stopCode) {
            OptusStop.Parramatta.stopCode -> "Parramatta_station.pdf"
            OptusStop.EppingStation.stopCode -> "Epping_station.pdf"
            OptusStop.Stleonards.stopCode -> "St_Leonards_station.pdf"
            OptusStop.Wynyard1.stopCode -> "Wynyard_station.pdf"
            else -> throw Error("No station map for code $stopCode")
        }
        return "station_maps/$fileName"
    }
}
