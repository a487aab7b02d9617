/*
 * Wraps one scheduled stop for display. Its title, services, mode and station-map flag are derived
 * once at construction, and its taps are exposed as streams.
 */
package com.ixtevik.android.tripplanner.optustimetables

import com.ixtevik.android.tripplanner.util.TapNotifier
import com.elrilin.android.common.model.ScheduledStop
import rx.Observable
import rx.subjects.PublishSubject
import elrilin.tripkit.routing.ModeInfo

open class StopItemViewModel(
        val stop: ScheduledStop,
        hasStationMap: StationStopsChecker) {
    
    /**
     * This is null when no OptusStop has the stop's code.
     */
    val stationName = OptusStop.values().find { it.stopCode == stop.code }?.title
    val services = stop.services
    val modeInfo: ModeInfo = stop.modeInfo
    val hasStation = hasStationMap.containsStop(stop.code)
    
    private val tapSubject = PublishSubject.create<ScheduledStop>()
    open val onTap: Observable<ScheduledStop> = tapSubject.asObservable()

    val stopState = TapNotifier.create { stop }
    
    /**
     * PublishSubject does not replay, so only current subscribers of onTap receive the stop.
     */
    fun tap() {
        tapSubject.onNext(stop)
    }

}
