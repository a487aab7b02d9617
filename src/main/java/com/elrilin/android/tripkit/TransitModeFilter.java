/*
 * One method that takes a region's info and returns the mode infos to offer.
 */
package com.elrilin.android.tripkit;

import com.elrilin.android.tripkit.tsp.RegionInfo;

import java.util.List;

import elrilin.tripkit.routing.ModeInfo;

/**
 * Picks which of a region's transit modes to offer.
 */
public interface TransitModeFilter {
    List<ModeInfo> filterModes(RegionInfo regionInfo);
}
