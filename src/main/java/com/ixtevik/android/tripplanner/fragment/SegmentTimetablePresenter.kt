/*
 * Drives a segment timetable screen through Rx relays. loadSegment pushes trip updates into
 * segmentRelay, and the first segment decides both the region and the reload time. Time, override
 * and refresh events are then combined with that region and the latest segment to fetch departures
 * on the io scheduler. Loading state goes out on loadingRelay as true before each fetch and false
 * after it. The pipeline built in init emits nothing until loadSegment has supplied a segment.
 */
package com.ixtevik.android.tripplanner.fragment

import android.content.Context
import android.os.Bundle
import com.ixtevik.android.tripplanner.realtime.RealTimeChoreographer
import com.ixtevik.android.tripplanner.tripresult.WheelchairStatusMapper
import com.jakewharton.rxrelay.BehaviorRelay
import com.jakewharton.rxrelay.PublishRelay
import com.elrilin.android.common.services.ServiceListItem
import com.elrilin.android.common.model.Region
import com.elrilin.android.tripkit.RegionService
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import elrilin.tripgo.alerts.AlertStore
import elrilin.tripgo.data.alerts.AlertSyncDao
import elrilin.tripgo.data.alerts.StopRelationDao
import elrilin.tripgo.w.Clock
import elrilin.tripgo.trips.TripGroupRepository
import elrilin.tripkit.routing.RealtimeVehicle
import elrilin.tripkit.routing.Segment
import java.util.concurrent.TimeUnit

class SegmentTimetablePresenter(val context: Context,
    private val realtimeAlertRepository: AlertStore,
    val getWheelchairAccessible: WheelchairStatusMapper,
    val scheduledServiceRealtimeInfoDao: AlertSyncDao,
    val parentStopDao: StopRelationDao,
    regionService: RegionService,
    private val tripGroupRepository: TripGroupRepository,
    val fetchTimetableHelper: TimetableFetchHelper,
    getNow: Clock,
                                val realTimeChoreographer: RealTimeChoreographer) {

  val segmentRelay = BehaviorRelay.create<Segment>()
  val timeRelay = PublishRelay.create<Long>()
  val refreshRelay = PublishRelay.create<Unit>()
  val timeOverrideRelay = PublishRelay.create<Long>()
  /**
   * Starts from the clock's current time, read once at construction.
   */
  val nowRelay = BehaviorRelay.create(getNow.now().millis)
  val loadingRelay = PublishRelay.create<Boolean>()
  /**
   * The region is looked up once, from the first segment's origin. share() lets concurrent
   * subscribers reuse that single lookup instead of each starting their own.
   */
  val regionObservable = segmentRelay.first()
      .flatMap { segment -> regionService.getRegionByLocation(segment.from) }
      .subscribeOn(Schedulers.io())
      .share()

  init {
    // Departures get loaded on time changes, time overrides and refreshes. Each refresh
    // re-emits a time 10 minutes before the segment starts.
    val reloadRelay = segmentRelay.first()
        .map { it.startTimeInSecs * 1000 - TimeUnit.MINUTES.toMillis(10) }
        .repeatWhen { refreshRelay }

    // combineLatest holds back every time until a region exists, then pairs each later time with
    // that region. withLatestFrom attaches the newest segment but does not let segment updates
    // alone trigger a fetch. For example, a segment starting at 1000 s reloads at 1,000,000 −
    // 600,000 = 400,000 ms.
    val timeAndSegment = Observable.merge(timeRelay, reloadRelay, timeOverrideRelay)
        .compose<Pair<Long, Region>> { Observable.combineLatest(it, regionObservable, { l, r -> Pair(l, r) }) }
        .withLatestFrom(segmentRelay.asObservable(), { timeAndRegion, segment ->
          Triple(timeAndRegion.first, timeAndRegion.second, segment) })

    // concatMapDelayError runs one fetch at a time in arrival order. Each fetch emits true, then
    // false, even when it fails, because the error becomes an empty stream and the trailing false
    // is still concatenated.
    timeAndSegment
        .observeOn(Schedulers.io())
        .map { fetchTimetableHelper.createArguments(
            it.second,
            listOf(it.third.stopCode),
            listOf(it.third.endStopCode),
            it.first) }
        .concatMapDelayError { fetchTimetableHelper.fetchTimetable(context, it, realtimeAlertRepository, getWheelchairAccessible, parentStopDao, scheduledServiceRealtimeInfoDao)
            .toObservable<Boolean>()
            .onErrorResumeNext { Observable.empty() }
            .startWith(true)
            .concatWith(Observable.just(false)) }
        .subscribe({ loadingRelay.call(it) }, { })
  }

  /**
   * Requires a non-null tripId string in the bundle. A missing segmentId reads as 0, per
   * Bundle.getLong.
   */
  fun loadSegment(bundle: Bundle) {
    val segmentId = bundle.getLong("segmentId")
    val tripId = bundle.getString("tripId")!!
    tripGroupRepository.watchTripUpdates(segmentId, tripId)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { segmentRelay.call(it) }
  }

  /**
   * Waits for the shared region lookup, then asks the choreographer for live vehicles of the given
   * service items in that region.
   */
  fun resolveElements(elements: List<ServiceListItem>): Observable<List<RealtimeVehicle>> {
    return regionObservable.flatMap { realTimeChoreographer.getRealTimeVehicles(it, elements) }
  }
}
