/*
 * Maps a camera zoom to a zone by threshold.
 */
package com.ixtevik.android.tripplanner.map

/**
 * The map's zoom zones: from [INNER] on, single stops show and the stop tiles around the centre are
 * loaded; from [OUTER] on, the region's own tile; below that, neither (fromZoom gives null).
 */
enum class ZoomZoneType(val value: Float) {
    INNER(15f), OUTER(11f);

    companion object {
        /**
         * values() runs from INNER down, so the first threshold reached wins: 16 gives INNER, 12
         * gives OUTER, and 10 gives null.
         */
        @JvmStatic
        fun fromZoom(zoom: Float): ZoomZoneType? = values().firstOrNull { zoom >= it.value }
    }
}
