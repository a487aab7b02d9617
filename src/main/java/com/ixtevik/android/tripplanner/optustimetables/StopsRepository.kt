package com.ixtevik.android.tripplanner.optustimetables

import com.elrilin.android.common.model.ScheduledStop
import rx.f_2

/**
 * Supplies the Optus stops and the station stops as two separate lists.
 */
interface StopsRepository {
    val optusStops: f_2<List<ScheduledStop>>
    val stationStops: f_2<List<ScheduledStop>>
}
