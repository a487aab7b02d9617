/*
 * Contract for getting Optus scheduled stops as an Observable, with a separate refresh call.
 */
package com.ixtevik.android.tripplanner.optustimetables

import com.elrilin.android.common.model.ScheduledStop
import rx.Observable

interface StopsRepository {
    fun getOptusStops(): Observable<List<ScheduledStop>>
    fun refreshOptusStops(): Observable<List<ScheduledStop>>
}
