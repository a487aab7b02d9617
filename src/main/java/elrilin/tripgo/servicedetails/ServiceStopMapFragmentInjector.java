/*
 * Static setters for a ServiceStopMapFragment's package-visible fields, one field per method. None
 * checks its argument, so passing null stores null, and each call simply overwrites any earlier
 * value.
 */
package elrilin.tripgo.servicedetails;

import com.ixtevik.android.tripplanner.map.MapManager;
import com.ixtevik.android.tripplanner.realtime.RealTimeViewModelFactory;
import com.elrilin.android.tripkit.RegionService;
import elrilin.tripgo.errors.ErrorListener;
import elrilin.tripgo.state.StateStore;

/**
 * Assigns each dependency directly to a ServiceStopMapFragment field. The fragment sees null until
 * these have run.
 */
public final class ServiceStopMapFragmentInjector {
    public static void injectTripKit(ServiceStopMapFragment fragment, RegionService regionService) {
        fragment.regionService = regionService;
    }

    /**
     * Stores the Lazy wrapper itself, so no MapManager is built here. Dagger produces it only when
     * get() is first called on the wrapper.
     */
    public static void injectMapLazy(ServiceStopMapFragment fragment, dagger.Lazy<MapManager> mapLazy) {
        fragment.mapLazy = mapLazy;
    }

    public static void injectViewModelFactory(ServiceStopMapFragment fragment, RealTimeViewModelFactory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }

    public static void injectStateStore(ServiceStopMapFragment fragment, StateStore stateStore) {
        fragment.stateStore = stateStore;
    }

    public static void injectErrorHandler(ServiceStopMapFragment fragment, ErrorListener errorHandler) {
        fragment.errorHandler = errorHandler;
    }

    /**
     * The StopState reference is shared with the caller as-is.
     */
    public static void injectStopState(ServiceStopMapFragment fragment, StopState stopState) {
        fragment.stopState = stopState;
    }

    /**
     * Only the reference is stored. This method does not register the fragment on the bus.
     */
    public static void injectBus(ServiceStopMapFragment fragment, com.squareup.otto.Bus bus) {
        fragment.bus = bus;
    }
}
