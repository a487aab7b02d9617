/*
 * Offers blocking lookups over the app component's region service, turning errors and empty
 * results into null.
 */
package com.ixtevik.android.tripplanner.util;

import com.ixtevik.android.tripplanner.BaseApp;
import com.elrilin.android.common.model.Location;
import com.elrilin.android.common.model.Region;

import java.util.List;

@Deprecated
public final class RegionUtils {

    @Deprecated
    public static Region getRegion(Location location) {
        // Blocks until the first region is emitted; an error, or a stream that completes empty,
        // returns null.
        return BaseApp.getComponent().regionService().getRegionByLocation(location)
                .onErrorResumeNext(rx.Observable.empty())
                .toBlocking()
                .firstOrDefault((Region) null);
    }

    @Deprecated
    public static List<Region> getRegions() {
        // Returns the first emitted list, or null after an error or an empty stream.
        return BaseApp.getComponent().regionService().getRegionsAsync()
                // Failures are reported to Crashlytics
                .doOnError(ErrorActions.getCrashlyticsErrorAction())
                .onErrorResumeNext(rx.Observable.empty())
                .toBlocking()
                .firstOrDefault((List<Region>) null);
    }
}
