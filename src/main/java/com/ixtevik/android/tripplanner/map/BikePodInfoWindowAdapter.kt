/*
 * Fills one reused layout with a bike pod's operator name, available bikes and empty docks, and
 * gives it to the map as the contents of a marker's info window.
 */
package com.ixtevik.android.tripplanner.map

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.ixtevik.android.tripplanner.R
import com.google.android.gms.maps.model.Marker

class BikePodInfoWindowAdapter(private val context: Context) : MarkerInfoWindowAdapter {
  /**
   * Inflated once on first use and reused, so each call overwrites the texts of the same view.
   */
  private val view by lazy {
    LayoutInflater.from(context).inflate(R.layout.bike_share_info_window, null, false)
  }

  override fun getInfoWindowHeight(marker: Marker): Int = view.height

  override fun getInfoContents(marker: Marker): View? {
    // Only markers whose tag is a BikePodPOILocation may reach here; anything else fails the cast.
    val poi = marker.tag as BikePodPOILocation
    val bikePodWithDetail = poi.entity
    view.findViewById<TextView>(R.id.bikeShareName)!!.text = bikePodWithDetail.bikePod.operator.name
    view.findViewById<TextView>(R.id.availableBikes)!!.text = "${bikePodWithDetail.bikePod.availableBikes}"
    // Total spaces minus available bikes: a pod with 12 spaces and 5 bikes shows 7.
    val totalDocks = bikePodWithDetail.bikePod.totalSpaces!! - bikePodWithDetail.bikePod.availableBikes!!
    view.findViewById<TextView>(R.id.emptyDocks)!!.text = "$totalDocks"
    return view
  }

  /**
   * Null makes the map draw its default frame around getInfoContents.
   */
  override fun getInfoWindow(marker: Marker): View? = null

  override fun onInfoWindowClosed(marker: Marker) = Unit

}
