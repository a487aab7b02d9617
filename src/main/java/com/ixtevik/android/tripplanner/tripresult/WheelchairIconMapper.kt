/*
 * Chooses a wheelchair icon for a stop from its nullable accessibility: unknown when null,
 * accessible when true, inaccessible when false.
 */
package com.ixtevik.android.tripplanner.tripresult

import com.ixtevik.android.tripplanner.R
import com.elrilin.android.common.model.ServiceStop

class WheelchairIconMapper {
    fun toWheelchairIcon(stop: ServiceStop): Int {
        val wheelchairAccessible = stop.wheelchairAccessible
        return when (wheelchairAccessible) {
            null -> R.drawable.ic_wheelchair_unknow
            true -> R.drawable.ic_wheelchair_accessible
            false -> R.drawable.ic_wheelchair_inacessible
        }
    }
}
