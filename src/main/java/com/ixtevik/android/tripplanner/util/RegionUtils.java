package com.ixtevik.android.tripplanner.util;

import com.ixtevik.android.tripplanner.BaseApp;
import com.elrilin.android.common.model.Location;
import com.elrilin.android.common.model.Region;

import java.util.List;

@Deprecated
public final class RegionUtils {

    @Deprecated
    public static Region getRegion(Location location) {
        return BaseApp.getComponent().regionService().getRegionByLocation(location)
                .i(rx.Observable.empty())
                .x()
                .a((Region) null);
    }

    @Deprecated
    public static List<Region> getRegions() {
        return BaseApp.getComponent().regionService().getRegions()
                // Failures are reported to Crashlytics
                .a(ErrorActions.getCrashlyticsErrorAction())
                .i(rx.Observable.empty())
                .x()
                .a((List<Region>) null);
    }
}
