/*
 * Answers questions about a region from its RegionInfo.
 */
package com.elrilin.android.tripkit.tsp;

/**
 * What a region's info allows.
 */
public final class RegionAccessibility {
    private RegionAccessibility() {
    }

    /** True where a wheelchair user can travel: on the region's transit or on its streets. */
    public static boolean isWheelchairAccessible(RegionInfo regionInfo) {
        // With RegionInfo's defaults, a region that states neither kind of support is not
        // accessible; a null regionInfo throws.
        return regionInfo.transitWheelchairAccessibility() || regionInfo.streetWheelchairAccessibility();
    }
}
