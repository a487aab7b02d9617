/*
 * Polls real-time vehicle positions for a list of services in a region. Nulls and repeated
 * services are removed first, then one fetch is made, and the fetch is repeated 15 seconds after
 * each completion. A failed fetch completes empty instead of erroring, so polling continues
 * through failures.
 */
package com.ixtevik.android.tripplanner.realtime

import com.elrilin.android.common.model.Region
import com.elrilin.android.common.services.ServiceListItem
import rx.Observable
import rx.functions.Func1
import elrilin.tripgo.alerts.RouteApi
import elrilin.tripkit.routing.RealtimeVehicle
import java.util.concurrent.TimeUnit

open class RealTimeChoreographer(private val realTimeRepository: RouteApi) {

  /**
   * Used by repeatWhen: each completion notification is delayed by maxTime, so the next
   * resubscription, and with it the next fetch, starts 15 s later.
   */
  private object TimeoutApplier : Func1<Observable<out Void?>, Observable<out Void?>> {
    override fun call(observable: Observable<out Void?>): Observable<out Void?> =
      observable.delay(maxTime, TimeUnit.MILLISECONDS)

    private val maxTime = 15000L
  }

  private object EmptyOnError : Func1<Throwable, Observable<List<RealtimeVehicle>>> {
    override fun call(e: Throwable): Observable<List<RealtimeVehicle>> = Observable.empty<List<RealtimeVehicle>>()
  }

  open fun getRealTimeVehicles(
    region: Region,
    elements: List<ServiceListItem?>
  ): Observable<List<RealtimeVehicle>> = fetchRealTimeVehicles(region, removeNullsAndDuplicates(elements))

  open fun fetchRealTimeVehicles(
    region: Region,
    elements: List<ServiceListItem>
  ): Observable<List<RealtimeVehicle>> {
    return realTimeRepository.fetchRoutes(region.name!!, elements)
      .toObservable()
      .onErrorResumeNext(EmptyOnError)
      .repeatWhen(TimeoutApplier)
  }

  private fun removeNullsAndDuplicates(services: List<ServiceListItem?>?): List<ServiceListItem> {
    val items: List<ServiceListItem> = (services?.filterNotNull() ?: listOf())
    // Services sharing trip id, start stop and end stop count once; distinctBy keeps the first of
    // them.
    return items.distinctBy { Triple(it.serviceTripId, it.startStopCode, it.endStopCode) }
  }
}
