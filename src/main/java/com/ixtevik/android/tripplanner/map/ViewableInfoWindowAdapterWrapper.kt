/*
 * Adapts a CachingArrowInfoWindowAdapter to MarkerInfoWindowAdapter by forwarding height, window
 * and contents lookups to it.
 */
package com.ixtevik.android.tripplanner.map

import android.view.View
import com.ixtevik.android.tripplanner.adapter.CachingArrowInfoWindowAdapter
import com.google.android.gms.maps.model.Marker

class ViewableInfoWindowAdapterWrapper(private val viewableInfoWindowAdapter: CachingArrowInfoWindowAdapter) : MarkerInfoWindowAdapter {

	/**
	 * Info window clicks have no effect through this wrapper.
	 */
	override fun onInfoWindowClick(marker: Marker) {

	}

	override fun getInfoWindowHeight(marker: Marker) = viewableInfoWindowAdapter.getInfoWindowHeight(marker)

	override fun getInfoWindow(marker: Marker?): View? = viewableInfoWindowAdapter.getInfoWindow(marker)

	override fun getInfoContents(marker: Marker?): View = viewableInfoWindowAdapter.getInfoContents(marker)

}
