/*
 * Sits between the map fragment and the data sources. Each idle camera is saved through the cache
 * use case and pushed into a relay. markerChanges switches on that relay: it loads the viewport's
 * cells, reads its places and turns them into marker diffs. Marker options are built with the
 * resources and Picasso held here.
 */
package com.ixtevik.android.tripplanner.map

import android.content.res.Resources
import com.google.android.gms.maps.model.MarkerOptions
import com.jakewharton.rxrelay.PublishRelay
import com.squareup.picasso.Picasso
import elrilin.tripgo.cameracache.CacheMapCameraPositionUseCase
import elrilin.tripgo.cameracache.CameraPositionTracker
import elrilin.tripgo.cameracache.MapCameraPosition
import elrilin.tripgo.errors.ErrorListener
import elrilin.tripgo.location.MyLocationProvider
import elrilin.tripgo.routing.RouteLocations
import java.io.IOException
import rx.Observable
import rx.schedulers.Schedulers

/**
 * The home map's state: where its camera starts and is kept, and for each viewport that it comes to
 * rest on, the places there as markers, after their cells are fetched into the stores.
 */
class MapPresenter(
    private val cacheMapCameraPosition: CacheMapCameraPositionUseCase,
    private val cameraPositionTracker: CameraPositionTracker,
    routeLocations: RouteLocations,
    private val resources: Resources,
    private val picasso: Picasso,
    myLocationProvider: MyLocationProvider,
    private val viewPortDataLoader: ViewPortDataLoader,
    viewPortServiceIds: ViewPortServiceIds,
    private val routeSource: RouteSource,
    private val errorListener: ErrorListener) {

  /**
   * A relay cannot error or complete, so the viewport stream outlives any single load. Viewports
   * pushed before markerChanges is subscribed are dropped.
   */
  private val viewPorts = PublishRelay.create<ZoomRegion>()

  /**
   * The fragment moves the camera to whatever this emits.
   */
  fun initialCameraPosition(): Observable<MapCameraPosition> = cameraPositionTracker.getInitialCameraPosition()

  /** Keeps the camera position and loads the places of the viewport it shows. */
  fun onCameraIdle(viewPort: ZoomRegion, position: MapCameraPosition) {
    // The save runs on the io scheduler and its failures only reach the error listener, so it
    // never delays the viewport push below.
    cacheMapCameraPosition.putMapCameraPosition(position)
        .subscribeOn(Schedulers.io())
        .subscribe({}, errorListener::onError)
    // Through switchMap in markerChanges, a new viewport drops the previous viewport's unfinished
    // load, so only the latest resting camera's places reach the map.
    viewPorts.call(viewPort)
  }

  /**
   * For each viewport, the markers to add with their places, and the keys of the places no longer
   * in view. A network failure leaves the places already stored.
   */
  fun markerChanges(): Observable<Pair<List<Pair<MarkerOptions, MapRoute>>, Set<String>>> =
      viewPorts.switchMap { viewPort ->
        viewPortDataLoader.load(viewPort)
            .onErrorComplete { it is IOException }
            .andThen(routeSource.loadRoutes(viewPort))
            .subscribeOn(Schedulers.io())
      }.compose(MarkerDiffTransformer<MapRoute, MarkerOptions>({ it.key }, { it.createMarkerOptions(resources, picasso) }))
}
