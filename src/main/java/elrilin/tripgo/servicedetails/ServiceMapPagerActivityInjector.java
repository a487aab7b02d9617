package elrilin.tripgo.servicedetails;

import com.elrilin.android.tripkit.RegionService;
import elrilin.maps.MapSnapshotter;
import elrilin.tripgo.errors.ErrorListener;
import elrilin.tripgo.factory.ReportBug;
import elrilin.tripgo.onboarding2.ScreenTracker;

/**
 * Static setters that write straight into ServiceMapPagerActivity's fields with no checks. They
 * must run before the activity uses those fields.
 */
public final class ServiceMapPagerActivityInjector {
    public static void injectEventBusProvider(ServiceMapPagerActivity targetToolbarActivity, javax.inject.Provider<MapSnapshotter> toolbar) {
        targetToolbarActivity.mapSnapshotterProvider = toolbar;
    }

    public static void injectShareHelper(ServiceMapPagerActivity targetToolbarActivity, ReportBug toolbar) {
        targetToolbarActivity.shareHelper = toolbar;
    }

    public static void injectErrorHandler(ServiceMapPagerActivity targetToolbarActivity, ErrorListener toolbar) {
        targetToolbarActivity.errorHandler = toolbar;
    }

    /**
     * Writes regionLoader; the method name does not match the field it sets.
     */
    public static void injectTripKit(ServiceMapPagerActivity targetToolbarActivity, RegionService toolbar) {
        targetToolbarActivity.regionLoader = toolbar;
    }

    public static void injectAnalytics(ServiceMapPagerActivity targetToolbarActivity, ScreenTracker toolbar) {
        targetToolbarActivity.analytics = toolbar;
    }
}
