/*
 * Built like the bike pod source: each emitted set of cell ids becomes a fetch of car pods between
 * the viewport's south-west and north-east corners.
 */
package com.ixtevik.android.tripplanner.map

import elrilin.tripgo.data.locations.carpods.CarPodSaver

/**
 * The stored car pods inside the viewport, from the cells that it covers.
 */
open class ViewPortCarPodSource(
    private val carPodSaver: CarPodSaver,
    private val serviceIds: ViewPortServiceIds) {

  open fun load(viewPort: ZoomRegion) =
      serviceIds.loadServiceIds(viewPort).flatMap { cellIds ->
        carPodSaver.fetchCarPodsInArea(cellIds, viewPort.southWest(), viewPort.northEast())
      }
}
