/*
 * Holds the data-binding state for one segment's wheelchair-safe distance. Binding a segment makes
 * the view visible, stores the safe, unsafe and total metres, and builds a percentage label;
 * expansion toggles on its own.
 */
package com.ixtevik.android.tripplanner.trip.details.factory

import android.content.res.Resources
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.ixtevik.android.tripplanner.R
import elrilin.tripkit.routing.Segment

class TripSegmentViewModel(private val resources: Resources) {

    val ratio = ObservableField<SafetyMetres>()
    val label = ObservableField<String>()
    val expanded = ObservableBoolean(false)
    val visible = ObservableBoolean(false)

    fun bindSegment(segment: Segment?) {
        // A null segment changes nothing, so values from an earlier bind stay shown.
        if (segment != null) {
            visible.set(true)

            val total = segment.totalMetresSafe()
            ratio.set(SafetyMetres(segment.metresSafe, segment.metresUnsafe, total))
            // Integer percentage of the adjusted total, or 0 when the total is 0: 150 safe metres
            // of 400 gives 15000 / 400 = 37%.
            label.set(resources.getString(R.string._pattern_wheelchair_friendly, "${if (total == 0) 0 else (segment.metresSafe * 100) / total}%"))
        }
    }

    fun toggleExpanded() {
        expanded.set(!expanded.get())
    }
}
