package elrilin.tripgo.servicedetails;

import com.ixtevik.android.tripplanner.map.MapManager;
import com.ixtevik.android.tripplanner.realtime.RealTimeViewModelFactory;
import com.elrilin.android.tripkit.RegionService;
import elrilin.tripgo.errors.ErrorListener;
import elrilin.tripgo.state.StateStore;

/**
 * Assigns each dependency directly to a ServiceStopMapFragment field. The fragment sees null until
 * these have run, and the parameter names do not describe the values passed in.
 */
public final class ServiceStopMapFragmentInjector {
    public static void injectTripKit(ServiceStopMapFragment targetTitleFragment, RegionService toolbar) {
        targetTitleFragment.regionService = toolbar;
    }

    /**
     * The lazy wrapper itself is stored, not a MapManager.
     */
    public static void injectMapLazy(ServiceStopMapFragment targetTitleFragment, dagger.Lazy<MapManager> mapLazy) {
        targetTitleFragment.mapLazy = mapLazy;
    }

    public static void injectViewModelFactory(ServiceStopMapFragment targetTitleFragment, RealTimeViewModelFactory viewModelFactory) {
        targetTitleFragment.viewModelFactory = viewModelFactory;
    }

    public static void injectStateStore(ServiceStopMapFragment targetTitleFragment, StateStore stateStore) {
        targetTitleFragment.stateStore = stateStore;
    }

    public static void injectErrorHandler(ServiceStopMapFragment targetTitleFragment, ErrorListener toolbar) {
        targetTitleFragment.errorHandler = toolbar;
    }

    public static void injectStopState(ServiceStopMapFragment targetTitleFragment, StopState stopState) {
        targetTitleFragment.stopState = stopState;
    }

    public static void injectBus(ServiceStopMapFragment targetTitleFragment, com.squareup.otto.Bus bus) {
        targetTitleFragment.bus = bus;
    }
}
