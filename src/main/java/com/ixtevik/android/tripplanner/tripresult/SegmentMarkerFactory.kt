/*
 * Builds non-draggable map marker options for a trip segment. The marker sits at the segment's
 * picked location, takes its title from the segment text and gets a snippet naming the start or
 * end place. The icon maker supplies both the bitmap and a horizontal anchor fraction, which sets
 * the marker's bottom anchor and its info-window top anchor. Segments with no pickable location
 * yield null instead of a marker.
 */
package com.ixtevik.android.tripplanner.tripresult

import android.content.Context
import com.ixtevik.android.tripplanner.R
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.elrilin.android.common.util.SegmentUtils
import com.elrilin.android.common.util.TripTextUtils
import elrilin.tripkit.routing.Segment
import elrilin.tripkit.routing.SegmentType

class SegmentMarkerFactory(private val context: Context, private val iconMaker: SegmentIconMaker) {

    fun createMarker(segment: Segment): MarkerOptions? {

        // A null location skips the let block, so createMarker returns null and no icon is made.
        return SegmentUtils.pickLocation(segment.from, segment.singleLocation)?.let {
            val iconDescriptor = iconMaker.makeIcon(segment)
            // An anchor y of 1 puts the icon's bottom edge on the point, while an info-window
            // anchor y of 0 opens the window at the icon's top.
            val builder: MarkerOptions =
                MarkerOptions()
                    .title(TripTextUtils.getSegmentText(context, segment))
                    .snippet(buildSegmentLabel(segment))
                    .position(LatLng(it.lat, it.lon))
                    .icon(BitmapDescriptorFactory.fromBitmap(iconDescriptor.first))
                    .draggable(false)
                    .anchor((iconDescriptor.second as Number).toFloat(), 1.0f)
                    .infoWindowAnchor((iconDescriptor.second as Number).toFloat(), 0f)
            return@let builder
        }
    }

    private fun buildSegmentLabel(segment: Segment):String? {

        // Scheduled segments are labelled with their start location, unscheduled ones with their
        // end location, and other types get no snippet.
        return when {
            segment.type == SegmentType.SCHEDULED -> {
                val scheduledStartName =
                    TripTextUtils.getLocationName(
                        SegmentUtils.pickLocation(
                            segment.from,
                            segment.singleLocation
                        )
                    )
                String.format(context.resources.getString(R.string.from__pattern), scheduledStartName)
            }
            segment.type == SegmentType.UNSCHEDULED -> {
                val scheduledEndName =
                    TripTextUtils.getLocationName(
                        SegmentUtils.pickLocation(
                            segment.to,
                            segment.singleLocation
                        )
                    )
                String.format(context.resources.getString(R.string.to__pattern), scheduledEndName)
            }
            else -> null
        }
    }
}
