package com.ixtevik.android.tripplanner.map

import rx.Observable

/** What the home map's places come from. */
typealias DefaultViewPortPoiLoader = RouteSource

/**
 * The places in a viewport: its cached stops, bike pods and car pods, emitted together whenever
 * one of them changes; none outside every region, where each of them completes empty.
 */
open class ViewPortPoiLoader(
    private val infoWindowAdapter: MarkerInfoWindowAdapter,
    private val markerSource: ViewPortMarkerSource,
    private val bikePodSource: ViewPortBikePodSource,
    private val carPodSource: ViewPortCarPodSource) : RouteSource {

  override fun loadRoutes(region: ZoomRegion): Observable<List<MapRoute>> = Observable.combineLatest(
      markerSource.load(region).map { stops -> stops.map { StopPOILocation(it, infoWindowAdapter) } },
      bikePodSource.load(region).map { pods -> pods.map { BikePodPOILocation(it) } },
      carPodSource.load(region).map { pods -> pods.map { CarPodPOILocation(it) } }) { stops, bikePods, carPods ->
    stops + bikePods + carPods
  }.defaultIfEmpty(emptyList())
}
