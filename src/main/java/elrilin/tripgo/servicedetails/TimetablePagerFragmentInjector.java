package elrilin.tripgo.servicedetails;

import com.ixtevik.android.tripplanner.database.CursorToServiceConverter;
import com.ixtevik.android.tripplanner.realtime.RealTimeViewModelFactory;
import com.ixtevik.android.tripplanner.timetable.entry.ServiceItem;
import com.elrilin.android.tripkit.RegionService;
import elrilin.tripgo.errors.ErrorListener;

/**
 * Fills the package-visible fields of TimetablePagerFragment. These must run before the view model
 * lookup in onCreate and before onCreateView, because both read these fields.
 */
public final class TimetablePagerFragmentInjector {
    public static void injectSettings(TimetablePagerFragment targetTitleFragment, CursorToServiceConverter toolbar) {
        targetTitleFragment.cursorToServiceConverter = toolbar;
    }

    public static void injectTripKit(TimetablePagerFragment targetTitleFragment, RegionService toolbar) {
        targetTitleFragment.regionService = toolbar;
    }

    public static void injectErrorHandler(TimetablePagerFragment targetTitleFragment, ErrorListener toolbar) {
        targetTitleFragment.errorHandler = toolbar;
    }

    /**
     * The provider is handed on to ServicePagerAdapter as it is, without being resolved here.
     */
    public static void injectTimetableProvider(TimetablePagerFragment targetTitleFragment, javax.inject.Provider<ServiceItem> toolbar) {
        targetTitleFragment.serviceItemProvider = toolbar;
    }

    public static void injectViewModelFactory(TimetablePagerFragment targetTitleFragment, RealTimeViewModelFactory viewModelFactory) {
        targetTitleFragment.viewModelFactory = viewModelFactory;
    }

    public static void injectTimetableData(TimetablePagerFragment targetTitleFragment, ServiceLoader loader) {
        targetTitleFragment.serviceLoader = loader;
    }
}
