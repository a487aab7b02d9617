/*
 * Draws one service onto the GoogleMap it is handed. showService wipes the map, then draws the
 * line, the stop markers and the camera. showVehicle swaps in a single vehicle marker. The only
 * state kept is that vehicle marker, which showService forgets because clearing the map already
 * removed it.
 */
package com.ixtevik.android.tripplanner.map

import android.content.Context
import android.widget.TextView
import com.elrilin.android.common.util.TimeFormatter
import com.elrilin.android.tripgo.timetable.ServiceTimetableItem
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.ixtevik.android.tripplanner.fragment.StopMarkerFactory
import com.ixtevik.android.tripplanner.fragment.TimeLabelRenderer
import com.ixtevik.android.tripplanner.tripresult.toCameraUpdate
import com.ixtevik.android.tripplanner.util.SegmentPolylineMapper
import elrilin.tripgo.location.GeoPoint
import elrilin.tripkit.routing.RealtimeVehicle

/**
 * Draws a service on a map: its line, its stops (each with its time there) with the camera around
 * them, and its real-time vehicle where it has a position.
 */
class MapManager(private val context: Context) {
  private val stopMarkerFactory = StopMarkerFactory(context, TimeLabelRenderer(TextView(context)))
  private var vehicleMarker: Marker? = null

  /** Replaces what the map shows with the service's line and stops, timed in the region's zone. */
  fun showService(map: GoogleMap, stops: List<ServiceTimetableItem>, line: List<SegmentPolylineMapper.Segment>, timeZone: String) {
    map.clear()
    // Reset after the clear, so a later showVehicle doesn't remove a marker that is already gone.
    vehicleMarker = null
    SegmentPolylineMapper().call(line).forEach { map.addPolyline(it) }
    stops.forEach {
      // The departure's seconds are multiplied by 1000 for the formatter, e.g. 1,700 s becomes
      // 1,700,000 ms, and formatted in the service's zone.
      val time = TimeFormatter.formatTime(context, it.stop.departureSecs() * 1000, timeZone)
      map.addMarker(stopMarkerFactory.createStopMarker(it, time, timeZone))
    }
    // The camera is framed around every stop's position, so all the stop markers are in view.
    map.moveCamera(stops.map { GeoPoint(it.stop.lat, it.stop.lon) }.toCameraUpdate())
  }

  fun showVehicle(map: GoogleMap, vehicle: RealtimeVehicle) {
    vehicleMarker?.remove()
    // The previous marker is removed in every case. A vehicle without a valid location leaves no
    // marker, so an outdated position is never shown.
    vehicleMarker = if (!vehicle.hasValidLocation()) null
    else map.addMarker(MarkerOptions().position(LatLng(vehicle.location.lat, vehicle.location.lon)).title(vehicle.label))
  }
}
