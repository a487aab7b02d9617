/*
 * Gives markers a custom info window built from a newly inflated SimpleCalloutView with the
 * marker's title, snippet and a check icon on the right.
 */
package com.ixtevik.android.tripplanner.map

import android.view.LayoutInflater
import android.view.View
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.adapter.DefaultInfoWindowAdapter
import com.ixtevik.android.tripplanner.view.SimpleCalloutView
import com.google.android.gms.maps.model.Marker

class SimpleCalloutAdapter(private val inflater: LayoutInflater): DefaultInfoWindowAdapter() {
  override fun getInfoWindow(marker: Marker): View {
    return SimpleCalloutView.inflate(inflater).apply {
      setTitle(marker.title)
      setSnippet(marker.snippet)
      setRightImage(R.drawable.ic_check)
    }
  }
}
