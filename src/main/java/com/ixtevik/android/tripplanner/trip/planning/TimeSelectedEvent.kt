/*
 * Wraps a chosen TimeTag so it can be passed as a single event.
 */
package com.ixtevik.android.tripplanner.trip.planning

import com.elrilin.android.common.model.TimeTag

data class TimeSelectedEvent(val time: TimeTag)
