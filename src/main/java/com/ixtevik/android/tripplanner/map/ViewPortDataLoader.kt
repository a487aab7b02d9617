/*
 * Resolves the region, then fetches that region's locations for each emitted set of cell ids. The
 * result signals only completion or error; the data itself lands in the repositories.
 */
package com.ixtevik.android.tripplanner.map

import com.elrilin.android.tripkit.RegionService
import elrilin.tripgo.data.locations.LocationsRepository
import rx.Completable

/**
 * Fetches the locations of the cells that the viewport covers into the stores that the map reads.
 * Outside every region it completes at once.
 */
open class ViewPortDataLoader(
    private val serviceIds: ViewPortServiceIds,
    private val regionService: RegionService,
    private val locationsRepository: LocationsRepository) {

  /**
   * Only the south-west corner picks the region. The out-of-regions error is swallowed, so that
   * case completes without a fetch.
   */
  open fun load(viewPort: ZoomRegion): Completable =
      regionService.getRegionByLocation(viewPort.visibleBounds.southWestLat, viewPort.visibleBounds.southWestLng)
          .ignoreOutOfRegionsException()
          .flatMap { region ->
            serviceIds.loadServiceIds(viewPort).flatMap { cellIds -> locationsRepository.fetchLocations(region, cellIds).toObservable<Unit>() }
          }
          .toCompletable()
}
