/*
 * Finds the region holding the viewport's south-west corner, then maps it to tile identifiers.
 */
package com.ixtevik.android.tripplanner.map

import com.elrilin.android.tripkit.RegionService
import rx.Observable

open class ViewPortServiceIds(private val regionService: RegionService) {

  open fun loadServiceIds(viewPort: ZoomRegion): Observable<List<String>> {
    // A corner outside every region gives an empty result, not an error.
    return regionService.getRegionByLocation(viewPort.visibleBounds.southWestLat,
        viewPort.visibleBounds.southWestLng)
        .ignoreOutOfRegionsException()
        .map(ServiceIdsForRegion(viewPort))
  }
}
