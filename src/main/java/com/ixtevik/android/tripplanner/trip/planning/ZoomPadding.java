/*
 * Maps a zoom zone to a padding value: 50 for INNER, 1 for OUTER, and 0 for any other zone,
 * including null.
 */
package com.ixtevik.android.tripplanner.trip.planning;

import com.ixtevik.android.tripplanner.map.ZoomZoneType;

public final class ZoomPadding {
    public static int getPaddingFor(ZoomZoneType zoomZoneType) {
        if (zoomZoneType == ZoomZoneType.INNER) {
            return 50;
        }
        if (zoomZoneType == ZoomZoneType.OUTER) {
            return 1;
        }
        return 0;
    }
}
