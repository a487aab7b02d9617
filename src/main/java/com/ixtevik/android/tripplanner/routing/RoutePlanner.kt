/*
 * Turns changes in routing, transport, transfer-time or excluded-stop preferences, plus a
 * caller-supplied trigger, into queries. Each query is run through performRouting only when
 * location permission is granted.
 */
package com.ixtevik.android.tripplanner.routing

import com.elrilin.android.common.model.Query
import com.elrilin.android.tripkit.TripPreferences
import rx.Completable
import rx.Observable
import rx.functions.Func1
import elrilin.tripgo.settings.PreferredTransferTimeRepository
import elrilin.tripgo.trips.ExcludedStopsStore

/**
 * Maps any events that would trigger a user to plan a route to
 * a [Query] based on current preferences and emits that query
 * to [performRouting] to be run.
 */
open class RoutePlanner(
    private val tripPreferences: TripPreferences,
    private val performRouting: PerformRouting,
    private val preferredTransferTimeRepository: PreferredTransferTimeRepository,
    private val excludedStopsRepository: ExcludedStopsStore) {

  open fun planRoute(
      askLocationPermission: Observable<Boolean>,
      getQuery: (Any) -> Query,
      otherPrecondition: Observable<Unit>): Completable {
    // Every emission from any of the five sources is passed as-is to getQuery, so getQuery must
    // accept each element type these streams emit.
    return Observable.merge<Any>(
        tripPreferences.observeRoutingPreferences(),
        tripPreferences.observeTransportPreferences(),
        preferredTransferTimeRepository.observePreferredTransferTime(),
        excludedStopsRepository.observeExcludedStops(),
        otherPrecondition
    )
        .map(QueryMapper(getQuery))
        .flatMap { query ->
          askLocationPermission.flatMapCompletable { locationPermissionGranted ->
            if (locationPermissionGranted) {
              // Routing runs when this Completable is subscribed, once for each true value from
              // askLocationPermission per query.
              Completable.fromAction { performRouting.execute(query) }
            } else {
              // When permission is denied, routing is skipped without failing the stream.
              Completable.complete()
            }
          }
        }
        .toCompletable()
  }

  private class QueryMapper(private val getQuery: (Any) -> Query) : Func1<Any, Query> {
    override fun call(params: Any): Query {
      return getQuery(params)
    }
  }
}
