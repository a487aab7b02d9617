/*
 * Reads stops from the SQLite cache rather than the network. It resolves the region by the
 * south-west corner, turns each set of cell ids into tiles within the bounds, and queries the stop
 * table with a where clause sized to those tiles.
 */
package com.ixtevik.android.tripplanner.map

import com.elrilin.android.common.model.ScheduledStop
import com.elrilin.android.tripkit.RegionService
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.ixtevik.android.tripplanner.trip.planning.TileQueries
import rx.Observable

/**
 * The cached stops inside the viewport, from the cells that it covers and its region's own tile.
 */
open class ViewPortMarkerSource(
    private val serviceIds: ViewPortServiceIds,
    private val contentQueryHelper: ContentQueryHelper,
    private val regionService: RegionService) {

  open fun load(viewPort: ZoomRegion): Observable<List<ScheduledStop>> =
      regionService.getRegionByLocation(viewPort.visibleBounds.southWestLat, viewPort.visibleBounds.southWestLng)
          .ignoreOutOfRegionsException()
          .flatMap { region ->
            serviceIds.loadServiceIds(viewPort).map { cellIds ->
              val bounds = LatLngBounds(LatLng(viewPort.visibleBounds.southWestLat, viewPort.visibleBounds.southWestLng),
                  LatLng(viewPort.visibleBounds.northEastLat, viewPort.visibleBounds.northEastLng))
              // Only the first element of the returned pair is used: the tiles to query.
              val tiles = TileQueries.getTilesWithBounds(cellIds, region, bounds).first
              // The where clause is sized by tiles.size and the args come from the same tiles and
              // bounds, so their counts agree. The query runs synchronously inside map, on the
              // thread that emitted the cell ids.
              contentQueryHelper.queryStops(TileQueries.buildWhereClause(tiles.size), TileQueries.withBoundsArgs(tiles, bounds))
            }
          }
}
