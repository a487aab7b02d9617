package com.elrilin.android.tripkit.tsp;

/**
 * What a region's info allows.
 */
public final class b_2 {
    private b_2() {
    }

    /** True where a wheelchair user can travel: on the region's transit or on its streets. */
    public static boolean a(RegionInfo regionInfo) {
        return regionInfo.transitWheelchairAccessibility() || regionInfo.streetWheelchairAccessibility();
    }
}
