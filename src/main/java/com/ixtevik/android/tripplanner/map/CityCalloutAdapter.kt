/*
 * Supplies a whole custom info window for city markers: a freshly inflated TextView showing the
 * marker's title.
 */
package com.ixtevik.android.tripplanner.map

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.adapter.DefaultInfoWindowAdapter
import com.google.android.gms.maps.model.Marker

class CityCalloutAdapter(private val inflater: LayoutInflater): DefaultInfoWindowAdapter() {
  override fun getInfoWindow(marker: Marker): View {
    // A new view on every call; the layout's root must be a TextView or the cast throws.
    return (inflater.inflate(R.layout.city_callout, null, false) as TextView).apply {
      text = marker.title
    }
  }
}
