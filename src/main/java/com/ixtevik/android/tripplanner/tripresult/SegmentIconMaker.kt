/*
 * Builds a segment's map pin bitmap with MarkerBuilder and returns it together with its anchor.
 */
package com.ixtevik.android.tripplanner.tripresult

import android.content.res.Resources
import android.graphics.Bitmap
import android.util.Pair
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.fragment.TimeLabelRenderer
import com.elrilin.android.tripgo.view.marker.MarkerBuilder
import elrilin.tripkit.routing.Segment
import java.util.concurrent.TimeUnit

/**
 * A segment's map pin: its mode icon on the pin base, labelled with the time the segment starts
 * in the time zone of its start. The second value is the horizontal anchor of the pin.
 */
open class SegmentIconMaker(private val resources: Resources, private val labelRenderer: TimeLabelRenderer) {

  /**
   * The segment's start is stored in seconds and converted for the label, so 1,600,000,000 s
   * becomes 1,600,000,000,000 ms. A segment without a start place passes a null zone.
   */
  open fun makeIcon(segment: Segment): Pair<Bitmap, Float> =
      MarkerBuilder(resources, labelRenderer)
          .setIcon(segment.getModeIcon(resources))
          .setBaseResource(R.drawable.ic_map_pin_base)
          .setIconResource(R.drawable.ic_map_pin_pointer)
          .setWithLabel(true)
          .setLabel(TimeUnit.SECONDS.toMillis(segment.startTimeInSecs), segment.from?.timeZone)
          .build()
}
