/*
 * Loads the display data for one trip. It pairs the region that contains the trip's start point
 * with the segment delivered by the trip-group repository's update stream, builds a loaded
 * SegmentGroup from them, wraps that in a SegmentFragment, and maps the fragment through first()
 * to produce the TripGroup result.
 */
package com.ixtevik.android.tripplanner.trip.details.factory

import android.content.Context
import com.ixtevik.android.tripplanner.fragment.SegmentFragment
import com.ixtevik.android.tripplanner.fragment.SegmentGroup
import com.ixtevik.android.tripplanner.model.TripService
import com.elrilin.android.common.model.Region
import com.elrilin.android.tripkit.RegionService
import rx.Single
import rx.schedulers.Schedulers
import elrilin.tripgo.agenda.JsonSerializable
import elrilin.tripgo.trips.TripGroupRepository
import elrilin.tripkit.routing.Trip
import elrilin.tripkit.routing.Segment
import elrilin.tripkit.routing.TripGroup

open class TripRouteLoader(val context: Context, private val tripGroupRepository: TripGroupRepository, private val regionService: RegionService, val configRepository: JsonSerializable) {

    open fun loadRoute(trip: Trip, id: Long, selectedService: TripService): Single<TripGroup> {
        val region = regionService.getRegionByLocation(trip.from).toSingle()
        val tripGroupSources = tripGroupRepository.watchTripUpdates(id, trip.uuid())

        // The zip emits one pair only after both sources have produced a value, and it fails if
        // either source fails.
        return region.zipWith(tripGroupSources) { region: Region, segment: Segment -> region to segment }
             .flatMap { (region, segment): Pair<Region, Segment> ->
                 val loadedSegments = trip.segments
                 val segmentGroup = SegmentGroup.LoadedSegmentGroup(region, loadedSegments, segment, selectedService)
                 val tripFragment = SegmentFragment(context, configRepository, segmentGroup)

                 // The fragment is built in this lambda on the thread that delivered the pair;
                 // subscribeOn only moves the emission of the finished value onto the IO
                 // scheduler.
                 Single.just(tripFragment).subscribeOn(Schedulers.io()) }
             .map { it.first() }
    }
}
