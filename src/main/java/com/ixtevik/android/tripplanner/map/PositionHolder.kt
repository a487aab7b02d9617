package com.ixtevik.android.tripplanner.map

import com.google.android.gms.maps.model.LatLng

/**
 * A position holder
 * @constructor Creates a new position holder with a [LatLng]
 * @property position position of google-map
 */
class PositionHolder(val position: LatLng)
