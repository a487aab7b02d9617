/*
 * Static helpers that write dependencies straight into package-visible fields of a
 * ServiceMapPagerActivity, one field per method. No value is checked and no order is required, so
 * the activity sees null in any field whose helper has not run yet.
 */
package elrilin.tripgo.servicedetails;

import com.elrilin.android.tripkit.RegionService;
import elrilin.maps.MapSnapshotter;
import elrilin.tripgo.errors.ErrorListener;
import elrilin.tripgo.factory.ReportBug;
import elrilin.tripgo.onboarding2.ScreenTracker;

public final class ServiceMapPagerActivityInjector {
    /**
     * Despite the method name, this stores the MapSnapshotter provider. No snapshotter is created
     * by this call.
     */
    public static void injectEventBusProvider(ServiceMapPagerActivity activity, javax.inject.Provider<MapSnapshotter> mapSnapshotterProvider) {
        activity.mapSnapshotterProvider = mapSnapshotterProvider;
    }

    public static void injectShareHelper(ServiceMapPagerActivity activity, ReportBug shareHelper) {
        activity.shareHelper = shareHelper;
    }

    public static void injectErrorHandler(ServiceMapPagerActivity activity, ErrorListener errorHandler) {
        activity.errorHandler = errorHandler;
    }

    /**
     * Stores the RegionService in the activity's regionLoader field.
     */
    public static void injectTripKit(ServiceMapPagerActivity activity, RegionService regionLoader) {
        activity.regionLoader = regionLoader;
    }

    public static void injectAnalytics(ServiceMapPagerActivity activity, ScreenTracker analytics) {
        activity.analytics = analytics;
    }
}
