/*
 * Filters the results that PerformRouting stored under its REQUEST_ID. It finds the query's
 * region, collects the modes the user excluded there, and drops every group whose display trip
 * uses one of them.
 */
package com.ixtevik.android.tripplanner.routing

import com.elrilin.android.common.model.Query
import com.elrilin.android.tripgo.deeplink.CurrentTimeSupplier
import elrilin.tripgo.repository.TransportModePreferencesByRegion
import elrilin.tripgo.settings.LastCameraRegionProvider
import elrilin.tripgo.trips.TripGroupRepository
import elrilin.tripkit.routing.TripGroup
import elrilin.tripkit.routing.TripTimes
import javax.inject.Provider
import rx.Observable

/**
 * The trip groups that the last routing stored, less those whose display trip uses a mode that
 * the region of the query (else of the map camera) excludes. The clock is taken for the factory
 * that builds it; nothing here reads it.
 */
open class RouteQueryBuilder(
    private val tripGroupRepository: TripGroupRepository,
    currentTimeSupplier: Provider<CurrentTimeSupplier>,
    private val lastCameraRegionProvider: LastCameraRegionProvider,
    private val transportModePreferences: TransportModePreferencesByRegion
) {

  /** Emits each time stored trips change. */
  open fun changes(): Observable<Unit> = tripGroupRepository.observeChanges()

  open fun build(query: Query): Observable<List<TripGroup>> {
    // A query without a region takes only the first camera region emitted.
    val region = query.region?.let { Observable.just(it) } ?: lastCameraRegionProvider.observeLastCameraRegion().take(1)
    // An error or no region at all gives an empty list, which filters nothing out.
    val excludedModes = region
        .flatMap { transportModePreferences.getByRegion(it).filter { !it.isIncluded }.map { it.modeId }.toList() }
        .defaultIfEmpty(emptyList())
        .onErrorReturn { emptyList() }
    // excludedModes.take(1) emits once, so the zip emits one filtered list and completes; callers
    // listen to changes() to build again. A group with no display trip is dropped, and with bus
    // excluded, a group whose display trip uses bus is dropped too.
    return tripGroupRepository.getTripGroups(PerformRouting.REQUEST_ID)
        .zipWith(excludedModes.take(1)) { groups, excluded ->
          groups.filter { group -> group.displayTrip?.let { TripTimes.getModes(it).none { it in excluded } } ?: false }
        }
  }
}
