/*
 * Maps a region to the tile identifiers covering a viewport. The viewport's visible corners are
 * turned into bounds, and TileQueries is queried with the bounds' center, the zoom and the bounds.
 */
package com.ixtevik.android.tripplanner.map

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.elrilin.android.common.model.Region
import com.ixtevik.android.tripplanner.trip.planning.TileQueries
import rx.functions.Func1
import elrilin.tripgo.location.GeoPoint

internal class ServiceIdsForRegion(private val viewPort: ZoomRegion) : Func1<Region, ArrayList<String>> {
  override fun call(region: Region): ArrayList<String> {
    // The builder yields bounds containing both corners, and the center passed below is taken from
    // those bounds.
    val bounds = LatLngBounds.builder()
        .include(LatLng(viewPort.visibleBounds.southWestLat,
            viewPort.visibleBounds.southWestLng))
        .include(LatLng(viewPort.visibleBounds.northEastLat,
            viewPort.visibleBounds.northEastLng))
        .build()
    return TileQueries.getTiles(region, GeoPoint(bounds.center.latitude, bounds.center.longitude),
        viewPort.zoom, bounds)
  }
}
