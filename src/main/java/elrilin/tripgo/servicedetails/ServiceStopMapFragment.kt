/*
 * Draws the service map from a shared state store holding the selected service. Bus events put
 * services into the store. Two subscriptions react to it: one draws the stops and line, the other
 * draws the vehicle. Both start only once the map is ready and end when the view is destroyed.
 */
package elrilin.tripgo.servicedetails

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.elrilin.android.tripkit.RegionService
import com.ixtevik.android.tripplanner.BaseApp
import com.ixtevik.android.tripplanner.coreui.BaseMapFragment
import com.ixtevik.android.tripplanner.map.MapManager
import com.ixtevik.android.tripplanner.model.TripService
import com.ixtevik.android.tripplanner.realtime.RealTimeViewModel
import com.ixtevik.android.tripplanner.realtime.RealTimeViewModelFactory
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import elrilin.tripgo.errors.ErrorListener
import elrilin.tripgo.state.StateStore
import rx.android.schedulers.AndroidSchedulers

/**
 * The service pages' map: the service on the page shown (each [TimetablePagerFragment.ServiceSelectedEvent],
 * kept while the map is not drawn), with its stops and line as its page loaded them, and its
 * vehicle from the real-time view model that the pages poll.
 */
class ServiceStopMapFragment : BaseMapFragment() {
  lateinit var regionService: RegionService
  lateinit var mapLazy: dagger.Lazy<MapManager>
  lateinit var viewModelFactory: RealTimeViewModelFactory
  lateinit var stateStore: StateStore<TripService>
  lateinit var errorHandler: ErrorListener
  lateinit var stopState: StopState
  lateinit var bus: Bus

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    BaseApp.getComponent().serviceStopMapComponent().inject(this)
    // Registered from onCreate to onDestroy, so selections made before the view or map exists
    // still reach the state store.
    bus.register(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The view model is scoped to the activity, so this fragment shares it with the other
    // fragments there.
    val viewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(RealTimeViewModel::class.java)
    whenMapReady { map ->
      val viewDestroyed = subjects.viewDestroyed()
      // switchMap drops the previous service's loading when a new service arrives, so only the
      // latest selection is drawn. The region, and with it the time zone, comes from the first
      // stop, so the stop list needs at least one entry.
      stateStore.observe()
          .switchMap { service ->
            stopState.stopsAndLine(service).flatMap { details ->
              regionService.getRegionByLocation(details.first[0].stop).first().map { details to it.timezone }
            }
          }
          .observeOn(AndroidSchedulers.mainThread())
          .takeUntil(viewDestroyed)
          .subscribe({ (details, timeZone) -> mapLazy.get().showService(map, details.first, details.second, timeZone) }, errorHandler::onError)
      // Vehicle updates switch in the same way, so only the selected service's vehicle is drawn.
      stateStore.observe()
          .switchMap { viewModel.observeVehicleFor(it) }
          .observeOn(AndroidSchedulers.mainThread())
          .takeUntil(viewDestroyed)
          .subscribe({ mapLazy.get().showVehicle(map, it) }, errorHandler::onError)
    }
  }

  override fun onDestroy() {
    bus.unregister(this)
    super.onDestroy()
  }

  @Subscribe
  fun onServiceSelected(event: TimetablePagerFragment.ServiceSelectedEvent) {
    // Events without a service are ignored, and the current service stays shown.
    event.service?.let { stateStore.put(it) }
  }
}
