/*
 * Encodes nullable wheelchair accessibility as an int: 1 for true, 0 for false, -1 for null.
 */
package com.ixtevik.android.tripplanner.tripresult

import com.elrilin.android.common.model.WheelchairAccessible

open class WheelchairStatusMapper {
    fun toWheelchairStatus(wheelchairAccessible: WheelchairAccessible): Int {
        return when (wheelchairAccessible.wheelchairAccessible) {
            true -> 1
            null -> -1
            false -> 0
        }
    }
}
