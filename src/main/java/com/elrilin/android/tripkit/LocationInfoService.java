/*
 * Looks up which region covers a place, then asks that region's first server for the place's info.
 * A place outside every region fails with RegionService's OutOfRegionsException.
 */
package com.elrilin.android.tripkit;

import com.elrilin.android.common.model.Location;

import okhttp3.HttpUrl;
import rx.Observable;

/**
 * Asks the server of the region around a place what it knows about the place.
 */
public class LocationInfoService {
    private final RegionService regionService;
    private final LocationInfoApi api;

    public LocationInfoService(RegionService regionService, LocationInfoApi api) {
        this.regionService = regionService;
        this.api = api;
    }

    /** The info from the first server of the region that covers the location. */
    public Observable<LocationInfo> fetchLocationInfo(final Location location) {
        // The request goes to locationInfo.json, added as a path segment to the region's first
        // URL, and carries the place's latitude and longitude.
        return regionService.getRegionByLocation(location).flatMap(region -> api.fetchLocationInfoAsync(
                HttpUrl.parse(region.getURLs().get(0)).newBuilder().addPathSegment("locationInfo.json").build().toString(),
                location.getLat(), location.getLon()));
    }
}
