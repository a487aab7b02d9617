/*
 * Pairs a tapped transport mode with the region it was shown for.
 */
package com.ixtevik.android.tripplanner.transport

import com.elrilin.android.common.model.Region
import com.elrilin.android.common.model.TransportMode

data class ViewModeDetailsEventData(val mode: TransportMode, val region: Region)
