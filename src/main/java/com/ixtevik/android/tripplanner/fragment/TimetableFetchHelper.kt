/*
 * Delegates timetable work to TimetableLoader. createArguments packs the region, stop codes,
 * service codes and start time into a Bundle. fetchTimetable wraps a loader built from that
 * Bundle, the timetable API, the alert and stop stores and the mapper into a Completable.
 * SegmentTimetablePresenter calls the two in that order for each time event.
 */
package com.ixtevik.android.tripplanner.fragment

import android.content.Context
import android.os.Bundle
import com.ixtevik.android.tripplanner.service.TimetableLoader
import com.ixtevik.android.tripplanner.timetable.ServiceContentValuesMapper
import com.ixtevik.android.tripplanner.timetable.api.TimetableApi
import com.ixtevik.android.tripplanner.tripresult.WheelchairStatusMapper
import com.elrilin.android.common.model.Region
import rx.Completable
import elrilin.tripgo.alerts.AlertStore
import elrilin.tripgo.data.alerts.AlertSyncDao
import elrilin.tripgo.data.alerts.StopRelationDao

/**
 * A wrapper around [TimetableApi] for fetching timetables.
 */
open class TimetableFetchHelper(
    private val departuresRepository: TimetableApi,
    private val timetableEntriesMapper: ServiceContentValuesMapper
    ) {

  /**
   * The Completable is lazy: the loader runs only when subscribed, and each subscription runs it
   * again with the same Bundle.
   */
  open fun fetchTimetable(context: Context,
                     bundle: Bundle,
                     realtimeAlertRepository: AlertStore,
                     getWheelchairAccessible: WheelchairStatusMapper,
                     parentStopDao: StopRelationDao,
                     scheduledServiceRealtimeInfoDao: AlertSyncDao): Completable {
    return Completable
      .create(TimetableLoader(
          context,
          bundle,
          departuresRepository,
          realtimeAlertRepository,
          parentStopDao,
          scheduledServiceRealtimeInfoDao,
          timetableEntriesMapper))
  }

  /**
   * In SegmentTimetablePresenter, the serviceCodes argument receives a one-item list holding the
   * segment's end stop code.
   */
  open fun createArguments(region: Region, stopCodes: List<String>?, serviceCodes: List<String>?, startTimeInMillis: Long): Bundle {
    return TimetableLoader.buildArguments(region, stopCodes, serviceCodes, startTimeInMillis)
  }
}
