/*
 * Names the region whose info is asked for, serialised with the Gson adapter named in the
 * annotation.
 */
package com.elrilin.android.tripkit.tsp;

import com.google.gson.annotations.JsonAdapter;

/**
 * The body of a regionInfo.json request: the region's name.
 */
@JsonAdapter(GsonAdaptersRegionInfoBody.class)
public interface RegionInfoBody {
    String region();
}
