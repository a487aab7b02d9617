/*
 * Looks up the viewport's cell ids, then asks the repository for pods in those cells within the
 * viewport's corners. Each emitted set of cell ids starts a new fetch, and flatMap merges their
 * results.
 */
package com.ixtevik.android.tripplanner.map

import elrilin.tripgo.data.locations.bikepods.BikePodLocationEntity
import elrilin.tripgo.data.locations.bikepods.BikePodLocationRepository
import elrilin.tripgo.location.GeoPoint
import rx.Observable

/**
 * The stored bike pods inside the viewport, from the cells that it covers.
 */
open class ViewPortBikePodSource(
    private val bikePodLocationRepository: BikePodLocationRepository,
    private val serviceIds: ViewPortServiceIds) {

  open fun load(viewPort: ZoomRegion): Observable<List<BikePodLocationEntity>> =
      serviceIds.loadServiceIds(viewPort).flatMap { cellIds ->
        bikePodLocationRepository.fetchLocationsInBounds(cellIds, viewPort.southWest(), viewPort.northEast())
      }
}

/**
 * These corner helpers build GeoPoints from the visible bounds; the car pod source uses them too.
 */
internal fun ZoomRegion.southWest() = GeoPoint(visibleBounds.southWestLat, visibleBounds.southWestLng)

internal fun ZoomRegion.northEast() = GeoPoint(visibleBounds.northEastLat, visibleBounds.northEastLng)
