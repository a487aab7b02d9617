/*
 * Loads real-time vehicles and lets each service follow its own vehicle. loadVehicles publishes
 * every polled list to a relay, and observeVehicleFor picks one service's vehicle out of those
 * lists. The relay receives lists only while the Observable from loadVehicles is subscribed. A
 * PublishRelay replays nothing, so observers see only lists published after they subscribe.
 */
package com.ixtevik.android.tripplanner.realtime

import androidx.lifecycle.ViewModel
import com.elrilin.android.common.model.Region
import com.elrilin.android.common.services.ServiceListItem
import rx.Observable
import rx.functions.Func1
import elrilin.tripkit.routing.RealtimeVehicle

class RealTimeViewModel(private val realTimeChoreographer: RealTimeChoreographer) : ViewModel() {

  private val realTimeVehiclesPublisher = com.jakewharton.rxrelay.PublishRelay.create<List<RealtimeVehicle>>()

  private object NonNullFilter : Func1<RealtimeVehicle?, Boolean> {
    override fun call(vehicle: RealtimeVehicle?): Boolean = vehicle != null
  }

  private object NonNullAsserter : Func1<RealtimeVehicle?, RealtimeVehicle> {
    override fun call(vehicle: RealtimeVehicle?): RealtimeVehicle = vehicle!!
  }

  fun loadVehicles(
    region: Region,
    services: List<ServiceListItem>
  ): Observable<List<RealtimeVehicle>> = realTimeChoreographer.getRealTimeVehicles(region, services)
    .doOnNext { realTimeVehiclesPublisher.call(it) }

  /**
   * Emits the vehicle of the given service from each published list of vehicles.
   */
  fun observeVehicleFor(service: ServiceListItem): Observable<RealtimeVehicle> = realTimeVehiclesPublisher
    .asObservable()
    .observeOn(rx.schedulers.Schedulers.io())
    .map(ServiceMatcher(service))
    .filter(NonNullFilter)
    .map(NonNullAsserter)

  /**
   * Matches on serviceTripId only: the first vehicle with that id wins, and a list without it
   * yields null, which the filter then drops.
   */
  private class ServiceMatcher(private val service: ServiceListItem) :
    Func1<List<RealtimeVehicle>, RealtimeVehicle?> {

    override fun call(it: List<RealtimeVehicle>): RealtimeVehicle? = matches(it)

    fun matches(it: List<RealtimeVehicle>): RealtimeVehicle? = it.find { vehicle ->
      vehicle.serviceTripId == service.serviceTripId
    }
  }
}
