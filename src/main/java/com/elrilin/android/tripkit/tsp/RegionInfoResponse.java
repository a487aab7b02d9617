/*
 * Gson can't build this abstract class itself, so the JsonAdapter annotation sends its reading and
 * writing to GsonAdaptersRegionInfoResponse.
 */
package com.elrilin.android.tripkit.tsp;

import com.google.gson.annotations.JsonAdapter;

import java.util.List;

/**
 * The answer of regionInfo.json: one entry per region asked for.
 */
@JsonAdapter(GsonAdaptersRegionInfoResponse.class)
public abstract class RegionInfoResponse {
    public abstract List<RegionInfo> regions();
}
