package com.ixtevik.android.tripplanner.optustimetables

import com.elrilin.android.common.model.ScheduledStop
import rx.Observable

/**
 * Supplies the Optus stops and the station stops as two separate lists.
 */
interface StopsRepository {
    val optusStops: Observable<List<ScheduledStop>>
    val stationStops: Observable<List<ScheduledStop>>
}
