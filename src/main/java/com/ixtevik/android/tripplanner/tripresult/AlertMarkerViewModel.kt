/*
 * Pairs a realtime alert with the segment it is marked on.
 */
package com.ixtevik.android.tripplanner.tripresult

import com.elrilin.android.common.model.RealtimeAlert
import elrilin.tripkit.routing.Segment

data class AlertMarkerViewModel(val alert: RealtimeAlert, val segment: Segment)
