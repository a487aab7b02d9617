package com.ixtevik.android.tripplanner.timetable.api

import com.ixtevik.android.tripplanner.model.TimetableResponse
import rx.Single

/**
 * The response comes back wrapped in Single; the modes and services filters may both be null.
 */
interface TimetableApi {

    /**
     * Fetches the timetable for the given stop.
     *
     * @param stopCode code of the stop.
     * @param modes    mode codes to filter by. Can be null.
     * @param services service numbers to filter by. Can be null.
     * @param time     time of the requested timetable.
     */
    fun fetchTimetable(stopCode: String,
                       modes: List<String>?,
                       services: List<String>?,
                       time: Long)
            : Single<TimetableResponse>
}
