/*
 * Static setters for TripResultActivity's fields. Each copies one argument into one field without
 * checks, so call order doesn't matter. setAnalytics fills errorLogger and setBookingStore fills
 * reportBug. The snapshot field keeps the javax.inject.Provider wrapper, not a built
 * MapSnapshotter.
 */
package com.ixtevik.android.tripplanner.tripresult;

import com.ixtevik.android.tripplanner.routing.PerformRouting;
import com.squareup.otto.Bus;
import elrilin.maps.MapSnapshotter;
import elrilin.tripgo.errors.ErrorListener;
import elrilin.tripgo.factory.ReportBug;

public final class TripResultActivityInjector {
    public static void setSnapshotEncoderProvider(TripResultActivity injectee, javax.inject.Provider<MapSnapshotter> newSnapshotEncoderProvider) {
        injectee.snapshotEncoderProvider = newSnapshotEncoderProvider;
    }

    public static void setPerformRouting(TripResultActivity injectee, PerformRouting newPerformRouting) {
        injectee.performRouting = newPerformRouting;
    }

    public static void setAnalytics(TripResultActivity injectee, ErrorListener newAnalytics) {
        injectee.errorLogger = newAnalytics;
    }

    public static void setBus(TripResultActivity injectee, Bus newBus) {
        injectee.bus = newBus;
    }

    public static void setBookingStore(TripResultActivity injectee, ReportBug newBookingStore) {
        injectee.reportBug = newBookingStore;
    }
}
