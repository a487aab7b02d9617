/*
 * Describes a region as read from JSON through the Gson adapter named in the annotation. Transit
 * modes and paratransit info must be supplied by the implementation, and the three support flags
 * default to false here.
 */
package com.elrilin.android.tripkit.tsp;

import com.google.gson.annotations.JsonAdapter;

import java.util.List;

import elrilin.tripkit.routing.ModeInfo;

/**
 * What a region's server tells about it: its transit modes and what it supports; support not
 * stated counts as none.
 */
@JsonAdapter(GsonAdaptersRegionInfo.class)
public abstract class RegionInfo {
    public abstract List<ModeInfo> transitModes();

    public abstract ParatransitInfo paratransit();

    public boolean transitWheelchairAccessibility() {
        // The three flags return false unless an implementation returns the parsed value.
        return false;
    }

    public boolean streetWheelchairAccessibility() {
        return false;
    }

    public boolean supportsConcessionPricing() {
        return false;
    }
}
