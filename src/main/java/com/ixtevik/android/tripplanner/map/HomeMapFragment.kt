/*
 * Binds the Google map to the presenter and the event bus. Once the map is ready, setUpMap
 * installs every listener. Each idle camera is posted and handed to the presenter as a zoom region
 * plus a position to save. The presenter's marker diffs come back on the main thread and are
 * applied to the markers map, keyed by place key. Each marker's tag holds its place, which the
 * info-window dispatch and the info-window tap both read to tell a stop, a pod or the picked
 * location apart.
 */
package com.ixtevik.android.tripplanner.map

import android.content.Context
import android.os.Bundle
import com.elrilin.android.common.model.Location
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.ixtevik.android.tripplanner.events.LocationTapEvent
import com.ixtevik.android.tripplanner.fragment.LocationEnhancedMapFragment
import com.ixtevik.android.tripplanner.location.SearchLocationResult
import com.ixtevik.android.tripplanner.trip.planning.CameraBounds
import com.squareup.otto.Bus
import dagger.android.support.AndroidSupportInjection
import elrilin.tripgo.cameracache.MapCameraPosition
import elrilin.tripgo.errors.ErrorListener
import rx.android.schedulers.AndroidSchedulers

/**
 * The home tab's map: the stops, bike pods and car pods in view, loaded for each viewport that the
 * camera comes to rest on (each resting camera is posted as [CameraBounds]). A tap on a marker
 * centres it and opens its info window, and a tap on a stop's or pod's window is posted as a
 * [LocationRequest2] (a pod's with its id); a tap on the map is posted as a [LocationTapEvent]; a
 * location picked on the search screen is shown for confirming.
 */
class HomeMapFragment : LocationEnhancedMapFragment() {
  /**
   * The lateinit members are set by injection in onAttach; reading one before then throws.
   */
  lateinit var eventBus: Bus
  lateinit var presenter: MapPresenter
  lateinit var cameraHelper: MapCameraHelper
  lateinit var errorListener: ErrorListener

  /**
   * Null until setInfoWindowAdapter is called. Until then, markers without a place tag get the
   * map's default window.
   */
  private var infoWindowAdapter: GoogleMap.InfoWindowAdapter? = null
  private var selectedMarker: Marker? = null
  /**
   * Markers in view, keyed by their place's key, so a removal diff can find the marker to take off
   * the map. The picked-location marker is kept apart in selectedMarker.
   */
  private val markers = HashMap<String, Marker>()

  override fun onAttach(context: Context) {
    // Injection runs before super.onAttach, so the members are already set while the superclass
    // attaches.
    AndroidSupportInjection.inject(this)
    super.onAttach(context)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Setup waits until the GoogleMap exists, then receives it.
    whenMapReady { setUpMap(it) }
  }

  /** The info window of markers other than the places in view; a stop keeps its own. */
  fun setInfoWindowAdapter(adapter: GoogleMap.InfoWindowAdapter) {
    infoWindowAdapter = adapter
  }

  /** Shows a picked location with its info window open; a tap on the window posts a [ConfirmLocationEvent]. */
  fun showLocation(result: SearchLocationResult) {
    val location = result.location ?: return
    // The previous picked marker is removed first, so at most one is on the map. It carries no
    // tag, so its info window comes from the adapter set through setInfoWindowAdapter.
    whenMapReady { map ->
      selectedMarker?.remove()
      val position = LatLng(location.lat, location.lon)
      selectedMarker = map.addMarker(MarkerOptions().position(position).title(location.name).snippet(location.address))
      cameraHelper.moveCameraTo(map, position)
      // The window is opened after the camera move; tapping it is how the user confirms.
      selectedMarker?.showInfoWindow()
    }
  }

  /** Names the shown location after its decoded address. */
  fun updateLocation(result: SearchLocationResult) {
    val location = result.location ?: return
    // Edits only a marker that showLocation already added; otherwise nothing changes. The title
    // falls back to the address when the name is null.
    selectedMarker?.apply {
      title = location.name ?: location.address
      snippet = location.address
      // Calling showInfoWindow again redraws the open window with the new title and snippet.
      showInfoWindow()
    }
  }

  private fun setUpMap(map: GoogleMap) {
    // One bike pod adapter is made per setup and shared by every bike pod marker.
    val bikePodInfoWindowAdapter = BikePodInfoWindowAdapter(requireContext())
    map.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {
      override fun getInfoWindow(marker: Marker) = adapterOf(marker)?.getInfoWindow(marker)

      override fun getInfoContents(marker: Marker) = adapterOf(marker)?.getInfoContents(marker)

      // Dispatch is by the marker's tag. Bike pods share one adapter, each stop carries its own,
      // and everything else, including the untagged picked marker, gets infoWindowAdapter. When
      // the result is null, both getters return null and the map draws its default window.
      private fun adapterOf(marker: Marker): GoogleMap.InfoWindowAdapter? = when (val place = marker.tag) {
        is BikePodPOILocation -> bikePodInfoWindowAdapter
        is StopPOILocation -> place.infoWindowAdapter
        else -> infoWindowAdapter
      }
    })
    map.setOnMarkerClickListener { marker ->
      cameraHelper.moveCameraToMarker(map, marker)
      marker.showInfoWindow()
      // Returning true consumes the click, so the map skips its own camera move and window
      // handling and only cameraHelper's move applies.
      true
    }
    // Only taps on empty map reach here; marker taps go to the marker listener above.
    map.setOnMapClickListener { eventBus.post(LocationTapEvent(it.latitude, it.longitude)) }
    map.setOnInfoWindowClickListener {
      val place = it.tag
      // The picked marker is checked first. A pod's request carries true and the pod's id, while a
      // stop's carries only the stop. Taps on the windows of any other markers post nothing.
      if (it == selectedMarker) eventBus.post(ConfirmLocationEvent())
      else if (place is StopPOILocation) eventBus.post(LocationRequest2(place.entity))
      else if (place is BikePodPOILocation) place.entity.let { eventBus.post(LocationRequest2(Location(it.lat, it.lng).apply { address = it.address }, true, it.identifier)) }
      else if (place is CarPodPOILocation) place.entity.let { eventBus.post(LocationRequest2(Location(it.latitude, it.longitude).apply { name = it.name; address = it.shortName }, true, it.id)) }
    }
    map.setOnCameraIdleListener {
      val camera = map.cameraPosition
      eventBus.post(CameraBounds(camera, map.projection.visibleRegion.latLngBounds))
      val bounds = map.projection.visibleRegion.latLngBounds.convertToDomainLatLngBounds()
      // Zooms at or above INNER's threshold give an inner region; anything lower, including zooms
      // where fromZoom gives null, gives an outer one. For example, zoom 14 matches OUTER, so it
      // gives an OuterZoomRegion.
      val viewPort = if (ZoomZoneType.fromZoom(camera.zoom) == ZoomZoneType.INNER) ZoomRegion.InnerZoomRegion(camera.zoom, bounds)
      else ZoomRegion.OuterZoomRegion(camera.zoom, bounds)
      presenter.onCameraIdle(viewPort,
          MapCameraPosition(camera.target.latitude, camera.target.longitude, camera.zoom, camera.tilt, camera.bearing))
    }

    // The key map starts empty, so it holds only markers added to this map.
    markers.clear()
    // Both subscriptions stop when the view is destroyed. Results are moved to the main thread
    // because the map's markers and camera must be changed there.
    val viewDestroyed = subjects.viewDestroyed()
    presenter.markerChanges()
        .observeOn(AndroidSchedulers.mainThread())
        .takeUntil(viewDestroyed)
        .subscribe({ (added, removed) -> showMarkers(map, added, removed) }, errorListener::onError)
    // The saved position moves the camera without animation. When the camera settles, the idle
    // listener above starts the first load.
    presenter.initialCameraPosition()
        .observeOn(AndroidSchedulers.mainThread())
        .takeUntil(viewDestroyed)
        .subscribe({ map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(it.lat, it.lng), it.zoom)) }, errorListener::onError)
  }

  private fun showMarkers(map: GoogleMap, added: List<Pair<MarkerOptions, MapRoute>>, removed: Set<String>) {
    // Removals run before additions, so a key that is both removed and re-added in one diff ends
    // with its new marker.
    removed.forEach { markers.remove(it)?.remove() }
    // Putting under an existing key replaces the map entry without taking the old marker off the
    // map, so a re-added key must also be in the removed set.
    added.forEach { (options, place) ->
      markers[place.key] = map.addMarker(options).apply {
        // The tag is how the info-window and click listeners recognise the place.
        tag = place
        isVisible = true
      }
    }
  }
}
