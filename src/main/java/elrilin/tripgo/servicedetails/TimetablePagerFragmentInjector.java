/*
 * Static setters for TimetablePagerFragment's package-visible fields, one per method, each
 * overwriting the field unchecked. onCreateView hands serviceItemProvider, serviceLoader and
 * cursorToServiceConverter to the ServicePagerAdapter, and onCreate reads viewModelFactory, so
 * these fields must be set before those callbacks.
 */
package elrilin.tripgo.servicedetails;

import com.ixtevik.android.tripplanner.database.CursorToServiceConverter;
import com.ixtevik.android.tripplanner.realtime.RealTimeViewModelFactory;
import com.ixtevik.android.tripplanner.timetable.entry.ServiceItem;
import com.elrilin.android.tripkit.RegionService;
import elrilin.tripgo.errors.ErrorListener;

public final class TimetablePagerFragmentInjector {
    /**
     * Despite the method name, this sets the cursor-to-service converter.
     */
    public static void injectSettings(TimetablePagerFragment fragment, CursorToServiceConverter cursorToServiceConverter) {
        fragment.cursorToServiceConverter = cursorToServiceConverter;
    }

    public static void injectTripKit(TimetablePagerFragment fragment, RegionService regionService) {
        fragment.regionService = regionService;
    }

    public static void injectErrorHandler(TimetablePagerFragment fragment, ErrorListener errorHandler) {
        fragment.errorHandler = errorHandler;
    }

    /**
     * Stores the provider itself, so each get() on it can supply a ServiceItem later.
     */
    public static void injectTimetableProvider(TimetablePagerFragment fragment, javax.inject.Provider<ServiceItem> serviceItemProvider) {
        fragment.serviceItemProvider = serviceItemProvider;
    }

    public static void injectViewModelFactory(TimetablePagerFragment fragment, RealTimeViewModelFactory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }

    /**
     * Sets serviceLoader. The method name does not match the field it sets.
     */
    public static void injectTimetableData(TimetablePagerFragment fragment, ServiceLoader serviceLoader) {
        fragment.serviceLoader = serviceLoader;
    }
}
